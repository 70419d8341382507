/*
 * Lists the entries of a directory whose names match a glob and collects them into a list. On both
 * the success and the failure path, the stream is handed to closeFinally.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PathGlobs extends PathsBase {
   @NotNull
   public static final List<Path> listGlob(@NotNull Path path, @NotNull String glob) throws IOException {
      DirectoryStream<Path> stream = Files.newDirectoryStream(path, glob);

      List list;
      try {
         list = CollectionUtils.toList(stream);
      } catch (Throwable e) {
         try {
            // The finally block runs closeFinally with the exception before the exception leaves
            // the method.
            throw e;
         } finally {
            CloseableUtils.closeFinally(stream, e);
         }
      }

      CloseableUtils.closeFinally(stream, null);
      return list;
   }

    public static List listGlob$default(Path path, String glob, int mask, Object marker) throws IOException {
       // When bit 0 of mask is set, the glob argument is ignored and "*" lists every entry.
       return listGlob(path, (mask & 1) != 0 ? "*" : glob);
    }
}
