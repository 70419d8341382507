/*
 * Styles a run of text from a UiListItem and makes it clickable. The constructor copies the item's
 * colour, text size, bold, underline, URL and font name into fields. updateDrawState applies those
 * fields to the TextPaint on every draw. onClick parses the URL and hands it to Router along with
 * the clicked view's context.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.UiListItem;

public class NiceUrlStyleSpan extends ClickableSpan {

    public final String url;
    public final int textSize;
    public final boolean bold;
    public final boolean underline;

    public String color;

    public final String fontName;

    public NiceUrlStyleSpan(UiListItem item) {
        // The colour gets a leading '#' so Color.parseColor can read it, e.g. "ff0000" becomes
        // "#ff0000". A null or empty colour leaves the field null, and the paint's colour is then
        // left unchanged.
        if (!TextUtils.isEmpty(item.getColor())) {
            this.color = "#" + item.getColor();
        }
        this.textSize = item.getTextSize();
        this.bold = item.isBold();
        this.underline = item.isUnderline();
        this.url = item.getUrl();
        this.fontName = item.getFontName();
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With no URL the click does nothing. Any exception thrown while parsing or routing is
        // printed and swallowed.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Router.routeUriWithContext(Uri.parse(url), widget.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyFontFace(TextPaint theTextPaint, String typeface) {
        try {
            if (TextUtils.isEmpty(typeface)) {
                return;
            }
            Typeface font = null;
            // Only these four names load a bundled font. Any other name leaves font null, so the
            // paint keeps its current typeface.
            switch (typeface) {
                case "dinalternatebold":
                    font = ResourcesCompat.getFont(NiceApplication.getApplication(), R.font.dinalternatebold);
                    break;
                case "roboto_bold":
                    font = ResourcesCompat.getFont(NiceApplication.getApplication(), R.font.roboto_bold);
                    break;
                case "super_gift":
                    font = ResourcesCompat.getFont(NiceApplication.getApplication(), R.font.super_gift);
                    break;
                case "systemsanfranciscodisplaybold":
                    font = ResourcesCompat.getFont(NiceApplication.getApplication(), R.font.systemsanfranciscodisplaybold);
                    break;
            }

            if (font != null) {
                theTextPaint.setTypeface(font);
            }

        } catch (Exception e) {
            // Font errors are logged instead of thrown, so drawing goes on with the existing
            // typeface.
            Logger.d("NiceURLStyleSpan", "setPaintTypeFace error: " + e.getMessage());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (!TextUtils.isEmpty(color)) {
            ds.setColor(Color.parseColor(color));
        }
        // A size of zero or less keeps the paint's inherited text size.
        if (textSize > 0) {
            ds.setTextSize(textSize);
        }

        // Bold and underline are set on every draw, so a false value clears any state left on the
        // reused paint.
        ds.setFakeBoldText(bold);
        ds.setUnderlineText(underline);

        applyFontFace(ds, fontName);

    }
}
