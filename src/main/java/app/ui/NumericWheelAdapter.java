/*
 * Adapter that maps wheel indexes onto the integer range minValue to maxValue inclusive. maxValue
 * is public because the date listeners rewrite it.
 */
package app.ui;

/** 为 WheelView 提供数字化的适配器 */
public final class NumericWheelAdapter implements WheelAdapter {
	/** 最小数值 */
	private int minValue;
	/** 最大数值 */
	public int maxValue;
	/** 格式化字符. */
	private String format;

	/** 默认构造函数 */
	public NumericWheelAdapter() {
		this(0, 9);
	}

	/**
	 * 构造函数
	 * 
	 * @param minValue
	 *            最小值
	 * @param maxValue
	 *            最大值
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = null;
	}

    @Override
    public final String getItem(int index) {
        // Out-of-range indexes give null. For the range 1 to 12, index 11 gives "12" and index 12
        // gives null.
        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value)
                                  : Integer.toString(value);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public final int getMaxTextLength() {
        // The larger of the two magnitudes sets the length, plus one for a minus sign, so min -5
        // and max 12 give 3.
        int textLenth = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        // 最小值为负数时多留一位给负号
        textLenth = minValue < 0 ? textLenth + 1 : textLenth;
        return textLenth;
    }

	@Override
	public final int getMaxValue()
	{
		return maxValue;
	}

	@Override
	public final int getMinValue()
	{
		return minValue;
	}

}
