/*
 * Converts text to its pinyin form and lower-cases it, turning null into an empty string.
 */
package unnamed;

public class LowerCaseUtils {

    /**
     * 安全的转换为小写
     *
     * @return 小写的字符串
     */
    public static String toLowerCaseSafe(String text) {
        if (text == null) {
            return "";
        }
        return PinyinHelper2.getInstance().toPinyin(text).toLowerCase();
    }
}
