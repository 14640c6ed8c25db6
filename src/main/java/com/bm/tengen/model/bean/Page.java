package com.bm.tengen.model.bean;

import java.io.Serializable;

/**
 * 分页信息（BaseData.page）。服务器的列表接口直接返回数组，客户端从不读取此对象。
 */
public class Page implements Serializable {
}
