package unnamed;

/**
 * An item written into a post's text: a topic (#name, type 0) or a mentioned user (@name,
 * type 1). data is what it stands for, text the name shown after the sign, and range where it
 * sits in the text, [start, end).
 */
public abstract class AitItem<T> {
    public final T data;
    public int type;
    public String text;
    public TextRange range = new TextRange(0, 0);

    public AitItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
