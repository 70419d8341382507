/*
 * onCreate inflates the layout, gives recyclerView a vertical linear layout and attaches adapter
 * if one was set beforehand. UserAdapter inflates one row per user and hands it to
 * UserHolder.bind, which fills the row and wires both taps. The follow tap goes through a new
 * UserInfoProvider, whose callback marks the user followed and relabels the button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import java.util.List;

/**
 * A dialog listing users suggested after a follow. Each row shows the avatar and name; tapping the
 * row opens that user's profile, tapping its button follows the user. The owner sets users and
 * adapter after show(), when recyclerView exists.
 */
public class UserListDialog extends Dialog {
    public RecyclerView recyclerView;
    public List<User> users;
    public UserAdapter adapter;

    public UserListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profile_recommend_user);
        setCanceledOnTouchOutside(true);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only an adapter set before the dialog is created is attached here; one set later is not
        // attached by this class.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public class UserAdapter extends RecyclerView.Adapter<UserHolder> {
        private final Context context;
        private final List<User> items;

        public UserAdapter(Context context, List<User> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserHolder(LayoutInflater.from(context).inflate(R.layout.view_profile_recommend_user_item, parent, false));
        }

        @Override
        public void onBindViewHolder(UserHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Inner rather than static, so the click handlers can reach the dialog's getContext and
     * dismiss.
     */
    public class UserHolder extends RecyclerView.ViewHolder {
        private final RemoteDraweeView avatarView;
        private final TextView nameView;
        private final TextView followView;

        public UserHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            nameView = itemView.findViewById(R.id.user_name);
            followView = itemView.findViewById(R.id.btn_follow);
        }

        void bind(final User user) {
            // Holders are reused across positions, so a row with no avatar resets the image view
            // rather than keeping an earlier user's picture.
            if (!TextUtils.isEmpty(user.avatar)) {
                avatarView.setUri(Uri.parse(user.avatar));
            } else {
                avatarView.clearUri();
                avatarView.setUri("");
            }
            nameView.setText(user.getName());
            // Read from user.follow at each bind, so a row bound after a successful follow shows
            // followed.
            followView.setText(user.follow ? R.string.followed : R.string.follow);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes with the dialog's own context, then closes the dialog.
                    Router.routeUriWithContext(Router.buildUserUri(user), getContext());
                    dismiss();
                }
            });
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only follows; a user already followed here stays followed.
                    if (user.follow) {
                        return;
                    }
                    UserInfoProvider provider = new UserInfoProvider();
                    provider.listener = new FollowCallback() {
                        @Override
                        public void onFollowSuccess() {
                            // Sets the flag on the shared User object, so later taps return early
                            // and rebinding keeps the followed label.
                            user.follow = true;
                            followView.setText(R.string.followed);
                        }
                    };
                    provider.follow(user);
                }
            });
        }
    }
}
