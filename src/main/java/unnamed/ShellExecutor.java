/*
 * Runs shell commands by starting one sh process, writing each command to its standard input
 * followed by exit, and collecting standard output line by line. Standard error is drained on a
 * second thread at the same time, so neither pipe can fill and stall the shell while the other is
 * being read. Streams are closed and the process is destroyed in every case. Failures are printed
 * rather than thrown.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ShellExecutor {

    public static void log(String msg) {
    }

    public static List<String> runCommand(String command) {
        return runCommands(new String[]{command});
    }

    /**
     * Returns null for a null or empty array. Otherwise it returns the output lines, which may be
     * partial or empty if the shell fails to start or any step throws.
     */
    public static List<String> runCommands(String[] commands) {
        ArrayList<String> resultLines = new ArrayList<>();
        if (commands == null || commands.length == 0) {
            return null;
        }
        log("execute command start : " + Arrays.toString(commands));
        Process process = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        String errorMsg = null;
        DataOutputStream os = null;
        StringBuilder msg = null;
        int status = -1;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());

            for (String command : commands) {
                // Null entries are skipped; each command is UTF-8 encoded and ended with a newline
                // so sh runs it as its own line.
                if (command != null) {
                    os.write(command.getBytes(StandardCharsets.UTF_8));
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // Without exit the shell keeps waiting for input, and the output loop below would
            // never reach end of stream.
            os.writeBytes("exit\n");
            os.flush();
            msg = new StringBuilder();
            String s;
            // 获取返回结果
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8));
            final BufferedReader errReader = errorReader;
            final StringBuilder errMsg = msg;
            // Error lines are appended with no separator, so the lines ab and cd become abcd in
            // the logged message.
            Thread errorThread = new Thread() {
                @Override
                public void run() {
                    try {
                        String line;
                        while ((line = errReader.readLine()) != null) {
                            errMsg.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            errorThread.start();
            while ((s = successReader.readLine()) != null) {
                resultLines.add(s);
                log(s);
            }
            // Joining before waitFor makes sure the error text is complete when it is read below.
            errorThread.join();
            status = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();
                if (successReader != null)
                    successReader.close();
                if (errorReader != null)
                    errorReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        // msg is still null only when an exception was thrown before it was created.
        errorMsg = msg == null ? null : msg.toString();

        log(String.format(Locale.CHINA, "execute command end, errorMsg:%s, and status %d: ", errorMsg, status));
        return resultLines;
    }
}
