/*
 * Extracts the files of each .aar archive in the input directory into its own folder under the
 * output directory.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Unpacks each NAME.aar of args[0] into args[1]/NAME/ (native jni/ folders are skipped). */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) return;
        for (File aar : aars) {
            // The trailing ".aar" is cut, so lib.aar unpacks into args[1]/lib.
            Path dest = Paths.get(args[1], aar.getName().replaceAll("\\.aar$", ""));
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(aar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Directory entries are not needed, because createDirectories makes each
                    // file's parent folders.
                    if (e.isDirectory() || e.getName().startsWith("jni/")) continue;
                    Path out = dest.resolve(e.getName()).normalize();
                    // An entry whose normalized path leaves dest, such as "../a.txt", is not
                    // written.
                    if (!out.startsWith(dest)) continue;
                    Files.createDirectories(out.getParent());
                    // Copies only the current entry's bytes, and REPLACE_EXISTING lets a rerun
                    // overwrite earlier output.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
