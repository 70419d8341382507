/*
 * Shows the device's contacts so the user can pick one to invite for a tag, then reports the
 * result on the default EventBus as a TagContactEvent. Contacts are read on a worker thread only
 * once the contacts permission is held, and are copied into the adapter on the UI thread. Tapping
 * a row toggles the adapter's single selected position, and the next button's label follows that
 * selection. On next, the selected phone number is stripped of its +86 or 86 prefix, normalized
 * and parsed into tag.brand.inviteId before the tag is posted; back posts an event with a null
 * tag.
 */
package com.quaronia.live.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.helpers.events.TagContactEvent;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.ContactAdapter;
import unnamed.ContactInfo;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils;
import unnamed.LocationGuideHelper;
import unnamed.Logger;
import unnamed.WorkerPool;

@EFragment
@RequirePermissions(value = Manifest.permission.READ_CONTACTS)
public class TagContactUserFragment extends BaseFragment {
    @FragmentArg
    protected Tag tag;

    @ViewById
    protected ListView listView;
    @ViewById
    protected NiceEmojiTextView titleText;
    @ViewById
    protected TextView nextButton;

    private ContactAdapter contactAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_tag_contact_user, inflater, container);
    }

    public void onPressedBackBtn() {
        // Posts an event whose tag is null, unlike the next button, which always posts the tag it
        // holds.
        EventBus.getDefault().post(new TagContactEvent(null));
    }

    @Click
    protected final void handleClick(View view) {
        // Both title-bar controls are routed here, so the branch is chosen by view id.
        if (view.getId() == R.id.titlebar_return) {
            onPressedBackBtn();
        } else if (view.getId() == R.id.titlebar_next_btn) {
            ContactInfo info = contactAdapter.getSelectedContact();
            // If any of these checks fails, inviteId is left untouched and the tag is still posted
            // below as it came in.
            if (tag != null && tag.brand != null && info != null && !TextUtils.isEmpty(info.phone)) {
                try {
                    // strip the country prefix and spaces before parsing the number
                    if (info.phone.startsWith("+86")) {
                        // The two prefix checks run in order, so a value that still begins with 86
                        // after "+86" is removed loses that too; for example "+86 138 0013 8000"
                        // becomes " 138 0013 8000" here and is not stripped again because of the
                        // leading space.
                        info.phone = info.phone.substring(3, info.phone.length());
                    }
                    if (info.phone.startsWith("86")) {
                        info.phone = info.phone.substring(2, info.phone.length());
                    }
                    info.phone = PhoneNumberUtils.normalizeNumber(info.phone);
                    // The cleaned digits (separators dropped, keypad letters turned to digits) are
                    // written back into info.phone. If parsing fails (no digits left, or a value
                    // beyond long range), phoneNo keeps its previous value and the tag is still
                    // posted below.
                    this.tag.brand.inviteId = Long.parseLong(info.phone.trim());
                    Logger.log("TagContactUserFragment", "  tag.brand.phoneNo :" + this.tag.brand.inviteId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Runs whether or not a contact was selected or the number parsed, so next always
            // hands the tag back.
            EventBus.getDefault().post(new TagContactEvent(tag));
        }
    }

    private void updateButtonText() {
        // A null adapter counts as no selection, which matters on the first call from initViews,
        // made before the adapter exists.
        ContactInfo info = contactAdapter != null ? contactAdapter.getSelectedContact() : null;
        if (info != null) {
            nextButton.setText(getString(R.string.invite));
        } else {
            nextButton.setText(getString(R.string.skip));
        }
    }

    @AfterViews
    protected final void initViews() {
        // Runs before the adapter is created, so the button first reads "skip".
        updateButtonText();
        // Dereferences tag.brand without a null check, so the fragment must be given a tag that
        // has a brand.
        titleText.setText(tag.brand.title);
        contactAdapter = new ContactAdapter(getActivity().getApplicationContext());
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tapping the selected contact again clears the selection
                if (contactAdapter.selectedPosition == position) {
                    contactAdapter.selectedPosition = -1;
                } else {
                    contactAdapter.selectedPosition = position;
                }
                contactAdapter.notifyDataSetChanged();
                TagContactUserFragment.this.updateButtonText();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before the fragment is attached, and loadContacts needs
        // getActivity, so loading waits until it is added.
        if (isAdded() && isVisibleToUser) {
            loadContacts();
        }
    }

    @Override
    protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> results) {
        // Reloads whatever the outcome; loadContacts itself returns early if the permission was
        // refused.
        loadContacts();
    }

    private void loadContacts() {
        if (!LocationGuideHelper.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
            return;
        }
        // Taken on the calling thread so the worker only holds the application context and never
        // touches the fragment's activity.
        final Context appContext = getActivity().getApplicationContext();
        WorkerPool.execute(new Runnable() {
            public final void run() {
                final List contacts = KeyboardUtils.getContacts(appContext);
                WorkerPool.runOnUiThread(new Runnable() {
                    public final void run() {
                        ContactAdapter contactAdapter = TagContactUserFragment.this.contactAdapter;
                        List list = contacts;
                        // Clears before adding, so a null or empty result leaves the list empty
                        // rather than showing stale contacts.
                        contactAdapter.contacts.clear();
                        if (list != null && list.size() > 0) {
                            contactAdapter.contacts.addAll(list);
                        }
                        contactAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
