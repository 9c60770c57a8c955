package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a (lower-cased) resident ID number: 15 digits, or 17 digits and a check digit (0-9 or x)
 * with a real birth date. Returns the reason it is wrong, or "" when it is valid.
 */
public final class CodeValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10x98765432";

    public static String checkCode(String code) {
        if (code == null || !(code.length() == 15 || code.length() == 18)) {
            return "身份证号码应为15位或18位";
        }
        String body = code.length() == 18 ? code.substring(0, 17) : code;
        for (int i = 0; i < body.length(); i++) {
            if (!Character.isDigit(body.charAt(i))) {
                return "身份证号码格式错误";
            }
        }
        String birth = code.length() == 18 ? code.substring(6, 14) : "19" + code.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date())) {
                return "身份证号码出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码出生日期无效";
        }
        if (code.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_DIGITS.charAt(sum % 11) != code.charAt(17)) {
                return "身份证号码校验位错误";
            }
        }
        return "";
    }
}
