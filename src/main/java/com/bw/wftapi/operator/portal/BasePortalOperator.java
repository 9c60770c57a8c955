package com.bw.wftapi.operator.portal;

import com.bw.wftapi.operator.Operator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>基于portal认证的运营商操作抽象类</p>
 */
public abstract class BasePortalOperator implements Operator {

	/**
	 * <p>判断portal后是否符合预期</p>
	 * @param html
	 * @return
	 */
	protected static boolean isSuccessPage(String html) {
		boolean result = false;
		try {
			if (html != null) {
				String regex = ".*(<BODY>|&lt;BODY&gt;)(\\w.*)(</BODY>|&lt;/BODY&gt;).*";
				Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
				Matcher matcher = pattern.matcher(html);
				if (matcher.find()) {
					String msg = matcher.group(2);
					if ("Success".equalsIgnoreCase(msg)) {
						result = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
