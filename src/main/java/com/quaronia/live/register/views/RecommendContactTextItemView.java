/*
 * A list row for one contact invitation, made of a name line and a checkbox. setData stores the
 * ContactInvitation and updateView copies the last name, first name, mobile number and checked
 * flag into the views. The checkbox listener installed by initListeners writes every change back
 * to data.checked and reports it to the weakly held OnContactCheckedListener. Row taps
 * (toggleChecked) and programmatic setChecked calls therefore both reach the model. initListeners
 * needs checkBox to be bound first.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.ContactInvitation;
import com.quaronia.nicestory.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DataView;
import unnamed.ShowListCallback;

/**
 * 注册后社交联系人列表的短信条目
 *
 */
@EViewGroup(2131559260)
public class RecommendContactTextItemView extends RelativeLayout implements DataView<ContactInvitation> {

    public static final String TAG = RecommendContactTextItemView.class.getSimpleName();

    @ViewById(R.id.name)
    public TextView name;
    @ViewById(R.id.checkbox)
    public CheckBox checkBox;

    public ContactInvitation data;
    /**
     * Kept for callers through getPosition and setPosition; nothing in this class reads it.
     */
    public int position;

    /** 持有监听器的弱引用。*/
    public WeakReference<OnContactCheckedListener> listener;

    public RecommendContactTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void initListeners() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no data bound, a checkbox change is ignored, so toggling before setData
                // updates neither a model nor the listener.
                if (data != null) {
                    data.checked = isChecked;
                    if (listener != null) {
                        listener.get().onContactChecked(isChecked);
                    }
                }
            }
        });
    }

    @Click(R.id.item)
    public void toggleChecked() {
        checkBox.toggle();
    }

    public void updateView() {
        if (data == null) { return; }

        // The three parts are joined with no separator, e.g. "Wang" + "Fang" + "555" shows
        // "WangFang555".
        name.setText(data.lastName + data.firstName + data.mobile);
        // The change listener is already attached at this point, so this call fires it whenever
        // the state actually flips. That writes the same value back to data.checked and also
        // notifies the OnContactCheckedListener during binding.
        checkBox.setChecked(data.checked);
    }

    @Override
    public ContactInvitation getData() {
        return data;
    }

    @Override
    public void setData(ContactInvitation data) {
        this.data = data;
        updateView();
    }

    public void setListener(ShowListCallback listener) {

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Receives the new checked state each time a bound row's checkbox changes.
     */
    public interface OnContactCheckedListener {
        void onContactChecked(boolean checked);
    }
}
