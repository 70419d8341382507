/*
 * Title bar with a back area, a title, a horizontal thumbnail strip and a next button, which
 * forwards its clicks to a TitleBarListener. initView inflates the layout, sets the height to 48
 * dp and wires the click targets. initRecyclerView then creates the adapter over the bar's own
 * list. updateList swaps in a new list and chooses between showing the title or the strip, while
 * selectState moves the adapter's selection and scrolls the strip to it. The adapter is dropped on
 * detach and rebuilt on attach over the last list applied.
 */
package com.quaronia.live.editor.view.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class EditTitleBar extends RelativeLayout implements View.OnClickListener{

    /**
     * Replaced by applyList and shared with the adapter, so selectState searches the same list the
     * strip shows.
     */
    private List<ImageOperationState> imageOperationStates;
    private EditImageThumbListAdapter adapter;

    private RelativeLayout backView;
    private TextView titleView;
    private RecyclerView picsView;
    private RelativeLayout nextView;
    private Button nextButton;

    private TitleBarListener listener;

    public EditTitleBar(Context context) {
        super(context);
        initView();
    }

    public EditTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(21)
    public EditTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        imageOperationStates = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_title_bar,this);
        // Full width, with the height set to 48 dp converted to pixels.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(48.0F)));
        setBackgroundResource(R.color.white);

        backView = (RelativeLayout)findViewById(R.id.rl_edit_title_back);
        titleView = (TextView)findViewById(R.id.tv_edit_title_title);
        picsView = (RecyclerView)findViewById(R.id.rv_edit_title_pics);
        nextView = (RelativeLayout)findViewById(R.id.rl_edit_title_next);
        nextButton = (Button)findViewById(R.id.title_next_btn);

        backView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        initRecyclerView();
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        picsView.setLayoutManager(layoutManager);
        picsView.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(16.0F)));
        // The adapter starts on an empty list, so the strip shows only the add cell until
        // updateList runs.
        adapter = new EditImageThumbListAdapter(imageOperationStates, itemListener);
        picsView.setAdapter(adapter);
    }

    public final void updateList(List<ImageOperationState> imageOperationStates, boolean show){
        // Null or empty lists are ignored and the previous list stays. show is passed on to
        // applyList.
        if(imageOperationStates != null && imageOperationStates.size()>0){
            applyList(imageOperationStates, show);
        }
    }

    private void applyList(List<ImageOperationState> imageOperationStates, boolean show){
        this.imageOperationStates = imageOperationStates;
        adapter.update(this.imageOperationStates);

        // The title replaces the strip only when show is true and there is at most one item; since
        // updateList never passes an empty list, this means exactly one. With one item and show
        // set to false, the strip stays and shows that thumb plus the add cell.
        if(imageOperationStates.size() <= 1 && show){
            picsView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.GONE);
            picsView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(TitleBarListener listener){
        this.listener = listener;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public final void selectState(ImageOperationState imageOperationState){
        if(imageOperationState == null){
            return;
        }

        // indexOf uses equals, so a state missing from the current list gives -1, which
        // selectIndex ignores.
        selectIndex(imageOperationStates.indexOf(imageOperationState));
    }

    /**
     * The adapter is null while the bar is detached; in that case the selection is not moved, but
     * the scroll still runs.
     */
    private void selectIndex(int index){
        if(index < 0 || index >= imageOperationStates.size()){
            return;
        }

        if(adapter != null){
            adapter.setEditImageIndex(index);
        }

        scrollToIndex(index);
    }

    private void scrollToIndex(int index){
        if(index < 0){
            return;
        }

        // The index is checked against all adapter items, not only the laid-out children.
        if(picsView != null && picsView.getAdapter() != null && picsView.getAdapter().getItemCount() > index){
            picsView.smoothScrollToPosition(index);
        }
    }

    @Override
    public void onClick(View v) {
        // Back reports onBackClick. Both the next area and the next button report onNextClick.
        switch (v.getId()){
            case R.id.rl_edit_title_back:
                if(listener != null){
                    listener.onBackClick();
                }
                break;
            case R.id.rl_edit_title_next:
            case R.id.title_next_btn:
                if(listener != null){
                    listener.onNextClick();
                }
                break;
        }
    }


    /**
     * Passes adapter row events on to the bar's listener. Events are dropped while no listener is
     * set.
     */
    EditImageThumbListAdapter.ItemActionListener itemListener = new EditImageThumbListAdapter.ItemActionListener() {
        @Override
        public final void onItemClick(int index) {
            if(listener != null){
                listener.onItemClick(index);
            }
        }

        @Override
        public final void onItemLongClick(int index) {
            if(listener != null){
                listener.onItemLongClick(index);
            }
        }

        @Override
        public final void onAddClick() {
            if(listener != null){
                listener.onAddClick();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the adapter released on detach, keeping the current list and listeners.
        if (adapter == null) {
            adapter = new EditImageThumbListAdapter(imageOperationStates, itemListener);
            picsView.setAdapter(adapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the adapter. onAttachedToWindow rebuilds it on reattach.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    public interface TitleBarListener {
        void onBackClick();

        void onNextClick();

        void onItemClick(int index);

        void onItemLongClick(int index);

        void onAddClick();
    }

    /**
     * Adds the spacing to the left of every item except the first, so the strip starts flush and
     * the items are separated by gaps. With 16 dp, position 0 gets a left offset of 0 and
     * positions 1, 2 and onward each get 16 dp.
     */
    static final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                return;
            }

            outRect.left = spacing;
        }
    }
}
