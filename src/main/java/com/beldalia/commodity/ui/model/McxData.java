/*
 * Holds the McxItem entries that Simple XML reads as inline Detail elements directly under the
 * mapped parent element.
 */
package com.beldalia.commodity.ui.model;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class McxData {
    @ElementList(inline = true)
    List<McxItem> listMcx;

    public List<McxItem> getListMcx() {
        return listMcx;
    }

    public void setListMcx(List<McxItem> listMcx) {
        this.listMcx = listMcx;
    }

}
