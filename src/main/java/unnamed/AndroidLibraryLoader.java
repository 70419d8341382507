/*
 * Supplies the hooks a native library loader calls back into. It loads libraries by path or by
 * name through System, trims and maps library file names, and reports the device ABIs in order of
 * preference.
 */
package unnamed;

import android.os.Build;

public final class AndroidLibraryLoader implements NativeLibraryLoader.Callback2 {
    public AndroidLibraryLoader() {
    }

    @Override
    public void loadLibraryPath(String s) {
        System.load(s);
    }

    @Override
    public void loadLibrary(String s) {
        System.loadLibrary(s);
    }

    /**
     * Example: "libfoo.so" gives "foo"; a name shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    @Override
    public String getLibraryBaseName(String s) {
        //移除前三后三个字符
        return s.substring(3, s.length() - 3);
    }

    /**
     * CPU_ABI and CPU_ABI2 are used only when SUPPORTED_ABIS is empty, and a blank CPU_ABI2 is
     * dropped.
     */
    @Override
    public String[] getSupportedAbis() {
        if (Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS;
        }
        final String abi2 = Build.CPU_ABI2;
        if (!StringUtils.isEmpty(abi2)) {
            return new String[]{Build.CPU_ABI, abi2};
        }
        return new String[]{Build.CPU_ABI};
    }

    @Override
    public String mapLibraryName(String s) {
        if (s.startsWith("lib") && s.endsWith(".so")) {
            return s;
        }
        return System.mapLibraryName(s);
    }
}
