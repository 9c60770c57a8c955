/*
 * Serializable record pairing the time a value was cached with the cached object itself.
 */
package com.pingan.wifi;

import java.io.Serializable;
import java.util.Date;

final class CacheEntry implements Serializable
{
    private static final long serialVersionUID = 4653948707335338906L;

    /**
     * 缓存日期
     */
    public Date d;

    /**
     * 当前缓存的内容实体对象
     */
    public Object obj;
}
