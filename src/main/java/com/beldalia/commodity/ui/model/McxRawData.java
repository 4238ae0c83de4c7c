/*
 * Root of the Simple XML document: a Content element whose Details child is read into McxData,
 * which holds the item list.
 */
package com.beldalia.commodity.ui.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Content")
public class McxRawData {
    @Element(name = "Details")
    McxData mcxData;

    public McxData getMcxData() {
        return mcxData;
    }

    public void setMcxData(McxData mcxData) {
        this.mcxData = mcxData;
    }
}
