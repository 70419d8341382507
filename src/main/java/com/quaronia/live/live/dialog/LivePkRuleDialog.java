/*
 * Shows PK rules passed as one string in which a literal backslash-n pair marks each line break.
 * onCreate reads the string from the "rule" argument that Companion.newInstance stores.
 * onViewCreated rebuilds it with real newlines into the bound rule text view and makes the close
 * icon dismiss the dialog.
 */
package com.quaronia.live.live.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogLivePkRuleBinding;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.text.Regex;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LivePkRuleDialog extends KtBaseVBDialogFragment<DialogLivePkRuleBinding> {
    /**
     * Null when the dialog has no arguments, but onViewCreated needs it non-null.
     */
    @Nullable
    public String rule;

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_pk_rule;
    }

    @Override
    @NotNull
    public DialogLivePkRuleBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogLivePkRuleBinding bind = DialogLivePkRuleBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        this.rule = arguments != null ? arguments.getString("rule") : null;
    }

    /**
     * Static entry point that delegates to Companion.newInstance.
     */
    @JvmStatic
    @NotNull
    public static final LivePkRuleDialog newInstance(@Nullable String rule) {
        return Companion.newInstance(rule);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String ruleText = this.rule;
        // A null rule stops here with a NullPointerException, so callers must pass a rule.
        Intrinsics.checkNotNull(ruleText);
        Collection<String> arrayList;
        // Split on literal "\n" sequences and drop trailing empty parts
        List<String> rules = new Regex("\\\\n").split(ruleText, 0);
        if (!rules.isEmpty()) {
            // Walks back from the end to the last non-empty part and keeps everything up to it.
            // For example, a, backslash-n, b, backslash-n splits to ["a", "b", ""]; the last
            // non-empty index is 1, and take(2) keeps ["a", "b"]. Empty parts in the middle are
            // kept, and if every part is empty the result is empty.
            ListIterator<String> iterator = rules.listIterator(rules.size());
            while (true) {
                if (!iterator.hasPrevious()) {
                    arrayList = CollectionsKt.emptyList();
                    break;
                } else if (iterator.previous().length() != 0) {
                    arrayList = CollectionsKt.take(rules, iterator.nextIndex() + 1);
                    break;
                }
            }
        } else {
            arrayList = CollectionsKt.emptyList();
        }
        String[] tmp = arrayList.toArray(new String[0]);
        String[] array = tmp;
        // Joins the parts with real newlines, with none after the last, so ["a", "b"] becomes two
        // lines; an empty list gives empty text.
        StringBuilder builder = new StringBuilder();
        int i = 0;
        int length = array.length;
        while (i < length) {
            String it = array[i];
            builder.append(it);
            if (i != length - 1) {
                builder.append("\n");
            }
            i++;
        }
        requireBinding().ruleText.setText(builder.toString());
        ImageView imageView = requireBinding().ivClose;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivClose");

        // Adapts the close click to the Function1 that setOnSingleClick takes; invoke casts its
        // argument to View and returns Unit.
        final class CloseClickAction extends Lambda implements Function1 {
            public CloseClickAction() {
                super(1);
            }

            public final void handleClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // dismissAllowingStateLoss lets a click after the host has saved its state still
                // close the dialog without throwing.
                LivePkRuleDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object clicked) {
                this.handleClick((View) clicked);
                return Unit.INSTANCE;
            }
        }

        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new CloseClickAction(), 1, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final LivePkRuleDialog newInstance(@Nullable String rule) {
            LivePkRuleDialog dialog = new LivePkRuleDialog();
            Bundle args = new Bundle();
            args.putString("rule", rule);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
