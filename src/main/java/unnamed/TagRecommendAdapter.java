package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.live.R;
import com.quaronia.live.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.live.views.TagRecommendItemView;
import com.quaronia.live.views.TagRecommendItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Rows of the tags recommended for one tag, one TagRecommendItemView each. The rows live in the
 * list the owner passes in; a failed recommend shows its message in a dialog.
 */
public class TagRecommendAdapter extends BaseAdapter {
    private final WeakReference<Context> contextRef;
    private final FragmentManager fragmentManager;
    private final List<TagRecommendListPojo.RecommendListItem> items;
    private String tagName;
    private String sense;

    public TagRecommendAdapter(Context context, FragmentManager fragmentManager, List<TagRecommendListPojo.RecommendListItem> items) {
        this.contextRef = new WeakReference<>(context);
        this.fragmentManager = fragmentManager;
        this.items = items;
    }

    /** Replaces all rows with the page's recommendations. */
    public void replaceItems(TagRecommendListPojo page) {
        items.clear();
        appendItems(page);
    }

    /** Adds the page's recommendations after the current rows. */
    public void appendItems(TagRecommendListPojo page) {
        tagName = page.tagName;
        sense = page.sense;
        if (page.recommendItems != null) {
            items.addAll(page.recommendItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TagRecommendListPojo.RecommendListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TagRecommendItemView itemView;
        if (convertView instanceof TagRecommendItemView) {
            itemView = (TagRecommendItemView) convertView;
        } else {
            itemView = TagRecommendItemView_.build(parent.getContext());
        }
        itemView.setOnRecommendBtnClickListener(new TagRecommendItemView.RecommendClickListener() {
            @Override
            public void onError(String error) {
                Context context = contextRef.get();
                if (fragmentManager != null && context != null) {
                    CommonDialog.builder(fragmentManager).setMessage(error).setPositiveText(context.getString(R.string.ok)).setOnPositiveClickListener(new CommonDialog.DialogCallback()).show();
                }
                itemView.resetRequesting();
            }
        });
        // The recommend request is sent under this list's tag and sense.
        itemView.bind(tagName, sense, getItem(position));
        return itemView;
    }
}
