/*
 * Tests whether a string of Korean initial consonants, possibly mixed with literal characters,
 * matches a run of a word. Syllables in the Unicode Hangul block are reduced to their initial
 * consonant by index arithmetic, and other characters are compared directly. The match may start
 * anywhere but must then continue without a gap.
 */
package unnamed;

public class HangulMatcher {
    public static final char[] CONSONANTS = new char[]{
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    /**
     * U+AC00 to U+D7A3 is the precomposed Hangul syllable block.
     */
    public static boolean isHangulSyllable(char c) {
        return c >= 0xAC00 && c <= 0xD7A3;
    }

    public static boolean isConsonant(char c) {
        for (char consonant : CONSONANTS) {
            if (c == consonant) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each initial covers 21 vowels times 28 finals, or 588 code points. For example, '나' is
     * U+B098, 1176 past U+AC00, and 1176 / 588 = 2 selects 'ㄴ'. The argument must be a syllable,
     * or the index falls outside the array.
     */
    public static char getInitial(char c) {
        // 한글 음절에서 초성을 추출
        return CONSONANTS[(c - 0xAC00) / (21 * 28)];
    }

    public static boolean matchesInitials(String word, String initials) {
        if (word == null || initials == null) {
            return false;
        }

        int wordIndex = 0, initialIndex = 0;

        // Each matched initial consumes one word character, so a longer initials string cannot
        // match.
        if (initials.length() > word.length()) {
            return false;
        }

        while (wordIndex < word.length() && initialIndex < initials.length()) {
            // 한글 음절인 경우: 초성 비교
            if (isHangulSyllable(word.charAt(wordIndex)) && isConsonant(initials.charAt(initialIndex))) {
                if (initials.charAt(initialIndex) == getInitial(word.charAt(wordIndex))) {
                    initialIndex++;
                    wordIndex++;
                } else {
                    if (initialIndex > 0) {
                        // 중간 오매칭. 다시 시도할 기회 없음.
                        return false;
                    }
                    wordIndex++; // 다음 음절로 이동
                }
            }
            // 일반 문자 또는 일치한다면
            else if (initials.charAt(initialIndex) == word.charAt(wordIndex)) {
                initialIndex++;
                wordIndex++;
            }
            // 일반 문자 또는 그 외의 경우: 한 칸 이동
            else {
                if (initialIndex > 0) {
                    // 중간 오매칭. 다시 시도할 기회 없음.
                    return false;
                }
                wordIndex++;
            }
        }

        // Empty initials skip the loop and return true. For "가가나" with "ㄱㄴ", the second '가' breaks
        // the run begun at the first, so the result is false.
        return initialIndex == initials.length();
    }
}
