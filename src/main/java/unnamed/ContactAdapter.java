/*
 * Shows contacts as single-choice rows. The public contacts list and selectedPosition are read
 * again on each bind, so getView and getSelectedContact always reflect their current values.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists contacts by name and number with at most one of them selected; selectedPosition -1 means
 * none.
 */
public class ContactAdapter extends BaseAdapter {
    public final List<ContactInfo> contacts = new ArrayList<>();
    /**
     * Any value outside 0..size-1 also selects nothing: getView checks only equality, and
     * getSelectedContact checks the range.
     */
    public int selectedPosition = -1;
    private final Context context;

    public ContactAdapter(Context context) {
        this.context = context;
    }

    public ContactInfo getSelectedContact() {
        return selectedPosition >= 0 && selectedPosition < contacts.size() ? contacts.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactInfo getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled row is reused as is, which works because every row comes from
        // simple_list_item_single_choice, whose root is a CheckedTextView.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        ContactInfo info = contacts.get(position);
        // Without a name only the number shows; name "N" and phone "1" give "N  1", two spaces
        // apart.
        view.setText(info.name == null ? info.phone : info.name + "  " + info.phone);
        view.setChecked(position == selectedPosition);
        return view;
    }
}
