package com.brinevik.base;

import java.io.Serializable;

/**
 * 数据对象的基类
 */
public class BaseBean implements Serializable {
}
