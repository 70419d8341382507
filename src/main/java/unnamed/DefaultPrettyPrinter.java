/*
 * Formats Jackson output by writing raw separators and whitespace from the generator callbacks.
 * Object and array start and end calls change a shared indentLevel only when the matching indenter
 * is not inline, and that level is passed to the indenter each time it writes. The default
 * SpaceIndenter writes one space and reports inline, so with defaults the level stays 0. With a
 * ':' field separator, a one-entry object prints as { "a" : 1 }. The separator methods read the
 * fields that withSeparators sets, so it must run before any writing.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.PrettyPrinter;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.core.util.Separators;

import java.io.IOException;
import java.io.Serializable;

public class DefaultPrettyPrinter
        implements PrettyPrinter,
        Serializable {
    private static final long serialVersionUID = 1L;
    public static final SerializedString DEFAULT_SEPARATOR = new SerializedString(" ");
    public final SerializableString rootSeparator;
    public Indenter arrayIndenter = SpaceIndenter.INSTANCE2;
    public Indenter objectIndenter = SpaceIndenter.INSTANCE2;
    /**
     * The field is transient, so a deserialized printer restarts at level 0. Start and end calls
     * must pair, or the level drifts.
     */
    public transient int indentLevel;
    public boolean useSpacedSeparator = true;
    public Separators separators;
    /**
     * Built from the field-value separator with a space on each side, so ':' becomes " : ". It
     * goes stale if separators is assigned directly instead of through withSeparators.
     */
    public String spacedSeparator;

    public DefaultPrettyPrinter() {
        this(DEFAULT_SEPARATOR);
    }

    public DefaultPrettyPrinter(SerializableString rootSeparator) {
        this.rootSeparator = rootSeparator;
        this.withSeparators(DEFAULT_SEPARATORS);
    }

    @Override
    public void writeRootValueSeparator(JsonGenerator jg) throws IOException {
        // With a null root separator, consecutive root values are written with nothing between
        // them.
        if (rootSeparator != null) {
            jg.writeRaw(rootSeparator);
        }
    }

    @Override
    public void writeStartObject(JsonGenerator g) throws IOException {
        g.writeRaw('{');
        if (!objectIndenter.isInline()) {
            ++indentLevel;
        }
    }

    @Override
    public void beforeObjectEntries(JsonGenerator g) throws IOException {
        objectIndenter.writeIndent(g, indentLevel);
    }

    @Override
    public void writeObjectFieldValueSeparator(JsonGenerator g) throws IOException {
        if (useSpacedSeparator) {
            g.writeRaw(spacedSeparator);
        } else {
            g.writeRaw(separators.getObjectFieldValueSeparator());
        }
    }

    @Override
    public void writeObjectEntrySeparator(JsonGenerator g) throws IOException {
        g.writeRaw(separators.getObjectEntrySeparator());
        objectIndenter.writeIndent(g, indentLevel);
    }

    @Override
    public void writeEndObject(JsonGenerator g, int nrOfEntries) throws IOException {
        if (!objectIndenter.isInline()) {
            --indentLevel;
        }

        // An empty container closes as "{ }" because a single space replaces the indent. A
        // non-empty one gets the indent before the closing brace.
        if (nrOfEntries > 0) {
            objectIndenter.writeIndent(g, indentLevel);
        } else {
            g.writeRaw(' ');
        }

        g.writeRaw('}');
    }

    @Override
    public void writeStartArray(JsonGenerator g) throws IOException {
        if (!arrayIndenter.isInline()) {
            ++indentLevel;
        }
        g.writeRaw('[');
    }

    @Override
    public void beforeArrayValues(JsonGenerator g) throws IOException {
        arrayIndenter.writeIndent(g, indentLevel);
    }

    @Override
    public void writeArrayValueSeparator(JsonGenerator g) throws IOException {
        g.writeRaw(separators.getArrayValueSeparator());
        arrayIndenter.writeIndent(g, indentLevel);
    }

    @Override
    public void writeEndArray(JsonGenerator g, int nrOfValues) throws IOException {
        if (!arrayIndenter.isInline()) {
            --indentLevel;
        }
        if (nrOfValues > 0) {
            arrayIndenter.writeIndent(g, indentLevel);
        } else {
            g.writeRaw(' ');
        }
        g.writeRaw(']');
    }

    /**
     * Returns this so calls can be chained. The constructor calls it, so both separator fields are
     * set from the start.
     */
    public DefaultPrettyPrinter withSeparators(Separators separators) {
        this.separators = separators;
        this.spacedSeparator = " " + separators.getObjectFieldValueSeparator() + " ";
        return this;
    }

    /**
     * Writes one space whatever the level, and reports inline, so the start and end methods never
     * change indentLevel for it.
     */
    public static class SpaceIndenter
            extends NoopIndenter {
        public static final SpaceIndenter INSTANCE2 = new SpaceIndenter();

        @Override
        public void writeIndent(JsonGenerator jg, int level) throws IOException {
            jg.writeRaw(' ');
        }

        @Override
        public boolean isInline() {
            return true;
        }
    }

    /**
     * Writes nothing and reports inline, so output has no whitespace between tokens beyond the
     * separators and the space written for empty containers.
     */
    public static class NoopIndenter
            implements Indenter,
            Serializable {
        public static final NoopIndenter INSTANCE = new NoopIndenter();

        @Override
        public void writeIndent(JsonGenerator jg, int level) throws IOException {
        }

        @Override
        public boolean isInline() {
            return true;
        }
    }

    public static interface Indenter {
        public void writeIndent(JsonGenerator g, int level) throws IOException;

        public boolean isInline();
    }
}
