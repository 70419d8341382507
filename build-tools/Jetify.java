/*
 * Runs the Jetifier processor, with its default config, over the .aar and .jar files directly
 * inside the input directory. Each result is written under the same file name in the output
 * directory.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites the support-library references of every .aar/.jar in args[0] to androidx, into args[1]. */
public class Jetify {
    public static void main(String[] args) {
        // The filter matches on the name's ending and is case-sensitive, so a file named lib.AAR
        // is skipped.
        File[] files = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar") || n.endsWith(".jar"));
        // listFiles gives null when args[0] is not a readable directory; nothing is then written.
        if (files == null) return;
        Set<FileMapping> mappings = new HashSet<>();
        // Output paths keep the input name, for example in/core.aar becomes args[1]/core.aar.
        for (File f : files) mappings.add(new FileMapping(f, new File(args[1], f.getName())));
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true,
                false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(mappings, true, false);
    }
}
