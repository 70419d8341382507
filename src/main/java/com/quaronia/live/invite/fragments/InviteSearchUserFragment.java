/*
 * Hosts a user search screen in which a search box in this fragment drives a child search fragment
 * placed in the replacePager container. onViewCreated creates and adds that child. initViews,
 * which runs after the views are bound, then hands the child the EditText and attaches the text
 * and editor listeners, so the child must exist before initViews runs. Typing calls loadUser,
 * emptying the box reloads history, and the editor action runs a full search. The isFirstLoad flag
 * tracks whether the box is empty and is reported through isFirstLoad().
 */
package com.quaronia.live.invite.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.SearchFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class InviteSearchUserFragment extends BaseFragment implements SearchFragment.Listener {
    @ViewById(R.id.clearButton)
    public ImageButton clearButton;
    @ViewById(R.id.search)
    public EditText editText;
    /**
     * True while the search box is empty. It is set false on any text change and back to true when
     * the text is emptied by typing or by the clear button.
     */
    public boolean isFirstLoad = true;
    public SearchFragment searchFragment;

    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(@Nullable TextView textView, int i, @Nullable KeyEvent keyEvent) {
            // Only a non-empty query removes the child's header and calls loadSearchData with 0.
            // The keyboard is hidden either way, and the action is always reported as handled.
            try {
                if (!TextUtils.isEmpty(InviteSearchUserFragment.this.editText.getText().toString())) {
                    InviteSearchUserFragment.getSearchFragment(InviteSearchUserFragment.this).removeHeaderView();
                    InviteSearchUserFragment.getSearchFragment(InviteSearchUserFragment.this).loadSearchData(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            KeyboardUtils.hideSoftInput(InviteSearchUserFragment.this.editText);
            return true;
        }
    };
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable editable) {
            try {
                // onTextChanged runs before this method. So deleting the last character first
                // shows the clear button and sets the flag false; this branch then hides the
                // button, sets the flag true and reloads history.
                if (TextUtils.isEmpty(InviteSearchUserFragment.this.editText.getText().toString())) {
                    InviteSearchUserFragment.getSearchFragment(InviteSearchUserFragment.this).loadHistory();
                    InviteSearchUserFragment.this.clearButton.setVisibility(View.GONE);
                    InviteSearchUserFragment.setFirstLoad(InviteSearchUserFragment.this, true);
                    return;
                }
                // Any non-empty text calls loadUser again on every change.
                InviteSearchUserFragment.getSearchFragment(InviteSearchUserFragment.this).loadUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            InviteSearchUserFragment.this.clearButton.setVisibility(View.VISIBLE);
            InviteSearchUserFragment.setFirstLoad(InviteSearchUserFragment.this, false);
        }
    };

    public static SearchFragment getSearchFragment(InviteSearchUserFragment fragment) {
        return fragment.searchFragment;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setFirstLoad(InviteSearchUserFragment fragment, boolean firstLoad) {
        fragment.isFirstLoad = firstLoad;
        return firstLoad;
    }

    @Override
    public boolean isFirstLoad() {
        return this.isFirstLoad;
    }

    public void enterSearchFragment() {
        try {
            Bundle data = new Bundle();
            // The child gets pageType "user" in its arguments, and the same bundle is set again
            // through setArguments.
            data.putString("pageType", "user");
            this.searchFragment = SearchFragment.newInstance(data);
            this.searchFragment.setArguments(data);
            this.searchFragment.setSearchFragmentListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right_0048, R.anim.slide_out_left_0047);
        ft.replace(R.id.replacePager, this.searchFragment);
        ft.setTransition(0);
        // The child is added to the back stack, so back pops it out of the container.
        // commitAllowingStateLoss lets the commit run even after state is saved, but the change
        // can then be lost on restore.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @AfterViews
    public void initViews() {
        this.editText.addTextChangedListener(this.textWatcher);
        this.editText.setOnEditorActionListener(this.editorActionListener);
        this.editText.requestFocus();
        // searchFragment must already exist here; enterSearchFragment creates it from
        // onViewCreated.
        this.searchFragment.setEditText(this.editText);
    }

    @Click({R.id.cancelButton, R.id.clearButton})
    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelButton) {
            KeyboardUtils.hideSoftInput(this.editText);
            // Leaving search is handed to the host only when it is CommentConnectUserActivity. In
            // other hosts the button just hides the keyboard.
            if (getActivity() instanceof CommentConnectUserActivity) {
                ((CommentConnectUserActivity) getActivity()).exitSearchFragment();
            }
        } else if (id == R.id.clearButton) {
            // setText("") also runs the text watcher's empty branch, so history is loaded and the
            // flag reset there as well.
            this.editText.setText("");
            this.clearButton.setVisibility(View.GONE);
            this.searchFragment.loadHistory();
            this.isFirstLoad = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is requested and the child search fragment created here, before the
        // bound-views callback calls initViews.
        KeyboardUtils.showSoftInput(view);
        enterSearchFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(2131558819, inflater, container, savedInstanceState);
    }
}
