/*
 * Holds one record read from JSON by Gson, with each field bound to a fixed key through
 * @SerializedName and marked @Expose. Most members only store and return a value. Three getters
 * derive data from the stored strings by handing them to DateUtils: expiry as milliseconds, expiry
 * as display text, and trade time as display text. The milliseconds value also drives the natural
 * ordering, so sorting a list of these puts items with an expiry, earliest first, ahead of those
 * without one. Fields are never checked or defaulted, so any of them may be null after parsing.
 */
package com.beldalia.commodity.ui.model;

import android.text.TextUtils;

import com.beldalia.commodity.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The natural ordering reads only EXPIRYDATE, so two items with the same expiry compare as 0
 * whatever their other fields hold; a stable sort such as Collections.sort leaves such items in
 * their input order.
 */
public class BseItem implements Comparable<BseItem> {
    @Expose
    @SerializedName("ASSETSYMBOL")
    private String aSSETSYMBOL;
    @Expose
    @SerializedName("BESTBIDRATE1")
    private Double bESTBIDRATE1;
    @Expose
    @SerializedName("BESTOFFERRATE1")
    private Double bESTOFFERRATE1;
    /**
     * Kept as raw text; nothing in this class parses it, unlike EXPIRYDATE and TRADETIME.
     */
    @Expose
    @SerializedName("BIDDTTM")
    private String bIDDTTM;
    @Expose
    @SerializedName("CHANGE")
    private Double cHANGE;
    @Expose
    @SerializedName("CHANGEPERC")
    private Double cHANGEPERC;
    @Expose
    @SerializedName("DT_TM")
    private String dTTM;
    @Expose
    @SerializedName("ELowerCircuitPrice")
    private Double eLowerCircuitPrice;
    @Expose
    @SerializedName("EUpperCircuitPrice")
    private Double eUpperCircuitPrice;
    /**
     * Raw expiry text and the only input to getExpiryMilliSeconds, getFormattedExpiry and
     * compareTo. Any format it takes is whatever DateUtils accepts; an empty or missing value is
     * handled here before DateUtils is reached.
     */
    @Expose
    @SerializedName("EXPIRYDATE")
    private String eXPIRYDATE;
    /**
     * Gson reads Integer fields with an int parse, so a JSON number with a fraction or beyond
     * 2147483647 makes the whole parse throw a JsonSyntaxException rather than leaving just this
     * field null.
     */
    @Expose
    @SerializedName("FREEFLOATMKTCAP")
    private Integer fREEFLOATMKTCAP;
    @Expose
    @SerializedName("GROUPNAME")
    private String gROUPNAME;
    @Expose
    @SerializedName("HIGHRATE")
    private Double hIGHRATE;
    @Expose
    @SerializedName("INSTRUMENTNAME")
    private String iNSTRUMENTNAME;
    @Expose
    @SerializedName("index_code")
    private String indexCode;
    /**
     * Stored as a String while the other rate fields are Double, so any arithmetic or numeric
     * comparison on it needs an explicit parse by the caller.
     */
    @Expose
    @SerializedName("LASTTRADERATE")
    private String lASTTRADERATE;
    @Expose
    @SerializedName("LOWRATE")
    private Double lOWRATE;
    @Expose
    @SerializedName("Market_Lot")
    private Integer marketLot;
    @Expose
    @SerializedName("MktCap")
    private Integer mktCap;
    @Expose
    @SerializedName("NoOfTrades")
    private Integer noOfTrades;
    @Expose
    @SerializedName("OI")
    private Integer oI;
    @Expose
    @SerializedName("OPENRATE")
    private Double oPENRATE;
    /**
     * Gson fills an Object field with the JSON value's natural type, by default a Double for a
     * number, a String for text, a List or Map for arrays and objects, or null. Readers must check
     * the runtime type before casting; the same holds for every Object-typed field here.
     */
    @Expose
    @SerializedName("OptionType")
    private Object optionType;
    @Expose
    @SerializedName("PREVIOUSCLOSERATE")
    private Double pREVIOUSCLOSERATE;
    @Expose
    @SerializedName("PremTurnover")
    private Object premTurnover;
    @Expose
    @SerializedName("ProductType")
    private String productType;
    @Expose
    @SerializedName("QotUnit")
    private String qotUnit;
    @Expose
    @SerializedName("RBIRefRate")
    private Object rBIRefRate;
    @Expose
    @SerializedName("SCRIPCODE")
    private Integer sCRIPCODE;
    @Expose
    @SerializedName("SPREAD")
    private Object sPREAD;
    @Expose
    @SerializedName("Segment")
    private String segment;
    @Expose
    @SerializedName("SeriesType")
    private Integer seriesType;
    @Expose
    @SerializedName("StrikePrice")
    private Object strikePrice;
    @Expose
    @SerializedName("TICKSIZE")
    private Double tICKSIZE;
    @Expose
    @SerializedName("TOTALBIDQTY1")
    private Integer tOTALBIDQTY1;
    @Expose
    @SerializedName("TOTALOFFERQTY1")
    private Integer tOTALOFFERQTY1;
    /**
     * Raw trade time and the only input to getFormattedLastTime; BIDDTTM and DT_TM are not used
     * there.
     */
    @Expose
    @SerializedName("TRADETIME")
    private String tRADETIME;
    @Expose
    @SerializedName("TradeValueFlag")
    private String tradeValueFlag;
    @Expose
    @SerializedName("TwoWeekAvg")
    private Integer twoWeekAvg;
    @Expose
    @SerializedName("ULAVALUE")
    private Double uLAVALUE;
    @Expose
    @SerializedName("UNDERLYINGSYMBOL")
    private String uNDERLYINGSYMBOL;
    @Expose
    @SerializedName("URL")
    private String uRL;
    @Expose
    @SerializedName("UnderlyingAssetGrp")
    private String underlyingAssetGrp;
    @Expose
    @SerializedName("VALUE")
    private Double vALUE;
    @Expose
    @SerializedName("VOLUME")
    private Integer vOLUME;
    @Expose
    @SerializedName("w52hi")
    private Object w52hi;
    @Expose
    @SerializedName("w52lo")
    private Object w52lo;
    @Expose
    @SerializedName("WEIGHTEDAVERAGE")
    private Double wEIGHTEDAVERAGE;

    /**
     * Orders by expiry time, earliest first. Items with no expiry date sort after all dated items
     * and are equal to each other. idx must not be null.
     */
    @Override
    public int compareTo(BseItem idx) {

        // Any expiry value of exactly 0 counts as missing, including one that parses to 0. Worked
        // example: this item has an empty date (0) and the other parses to 1000, so
        // Boolean.compare(true, false) returns 1 and this item goes after. With both at 0,
        // Boolean.compare(true, true) gives 0. Each call to getExpiryMilliSeconds parses the
        // string again, so one comparison may parse up to four times.
        if (getExpiryMilliSeconds() == 0 || idx.getExpiryMilliSeconds() == 0)
            return Boolean.compare(getExpiryMilliSeconds() == 0, idx.getExpiryMilliSeconds() == 0);
        // Reached only when both values are non-zero, so this is a plain numeric Long comparison:
        // 1000 against 2000 gives -1. A negative value also lands here, for example -5 against 10
        // gives -1, because only 0 is set apart.
        return this.getExpiryMilliSeconds().compareTo(idx.getExpiryMilliSeconds());
    }

    /**
     * Getters return the stored reference unchanged, so a boxed number may be null; unboxing it
     * into a primitive then throws NullPointerException.
     */
    public String getASSETSYMBOL() {
        return this.aSSETSYMBOL;
    }

    public Double getBESTBIDRATE1() {
        return this.bESTBIDRATE1;
    }

    public Double getBESTOFFERRATE1() {
        return this.bESTOFFERRATE1;
    }

    public String getBIDDTTM() {
        return this.bIDDTTM;
    }

    public Double getCHANGE() {
        return this.cHANGE;
    }

    public Double getCHANGEPERC() {
        return this.cHANGEPERC;
    }

    public String getDTTM() {
        return this.dTTM;
    }

    public Double getELowerCircuitPrice() {
        return this.eLowerCircuitPrice;
    }

    public Double getEUpperCircuitPrice() {
        return this.eUpperCircuitPrice;
    }

    public String getEXPIRYDATE() {
        return this.eXPIRYDATE;
    }

    /**
     * Returns 0 for a null or empty expiry without calling DateUtils, and compareTo reads that 0
     * as no expiry. A string made of spaces is not empty to TextUtils.isEmpty, so it still goes to
     * DateUtils.parseToMillis.
     */
    public Long getExpiryMilliSeconds() {
        // TextUtils.isEmpty is true for both null and a zero-length string, which guards the
        // parser against either case.
        return !TextUtils.isEmpty(eXPIRYDATE) ? DateUtils.parseToMillis(this.eXPIRYDATE) : 0L;
    }

    public Integer getFREEFLOATMKTCAP() {
        return this.fREEFLOATMKTCAP;
    }

    /**
     * Yields "" rather than null when EXPIRYDATE is null or empty, so the result can go straight
     * into a text view. Otherwise it returns whatever DateUtils.formatExpiry produces for the raw
     * string.
     */
    public String getFormattedExpiry() {
        return !TextUtils.isEmpty(eXPIRYDATE) ? DateUtils.formatExpiry(this.eXPIRYDATE) : "";
    }

    /**
     * Formats TRADETIME only, with the same empty-string result as getFormattedExpiry when the
     * source is null or empty.
     */
    public String getFormattedLastTime() {
        return !TextUtils.isEmpty(tRADETIME) ? DateUtils.formatTradeTime(this.tRADETIME) : "";
    }

    public String getGROUPNAME() {
        return this.gROUPNAME;
    }

    public Double getHIGHRATE() {
        return this.hIGHRATE;
    }

    public String getINSTRUMENTNAME() {
        return this.iNSTRUMENTNAME;
    }

    public String getIndexCode() {
        return this.indexCode;
    }

    /**
     * Returned as the raw string from JSON, with no conversion or default.
     */
    public String getLASTTRADERATE() {
        return this.lASTTRADERATE;
    }

    public Double getLOWRATE() {
        return this.lOWRATE;
    }

    public Integer getMarketLot() {
        return this.marketLot;
    }

    public Integer getMktCap() {
        return this.mktCap;
    }

    public Integer getNoOfTrades() {
        return this.noOfTrades;
    }

    public Integer getOI() {
        return this.oI;
    }

    public Double getOPENRATE() {
        return this.oPENRATE;
    }

    /**
     * Declared as Object, so callers get whatever type Gson produced and must test it before
     * casting.
     */
    public Object getOptionType() {
        return this.optionType;
    }

    public Double getPREVIOUSCLOSERATE() {
        return this.pREVIOUSCLOSERATE;
    }

    public Object getPremTurnover() {
        return this.premTurnover;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getQotUnit() {
        return this.qotUnit;
    }

    public Object getRBIRefRate() {
        return this.rBIRefRate;
    }

    public Integer getSCRIPCODE() {
        return this.sCRIPCODE;
    }

    public Object getSPREAD() {
        return this.sPREAD;
    }

    public String getSegment() {
        return this.segment;
    }

    public Integer getSeriesType() {
        return this.seriesType;
    }

    public Object getStrikePrice() {
        return this.strikePrice;
    }

    public Double getTICKSIZE() {
        return this.tICKSIZE;
    }

    public Integer getTOTALBIDQTY1() {
        return this.tOTALBIDQTY1;
    }

    public Integer getTOTALOFFERQTY1() {
        return this.tOTALOFFERQTY1;
    }

    public String getTRADETIME() {
        return this.tRADETIME;
    }

    public String getTradeValueFlag() {
        return this.tradeValueFlag;
    }

    public Integer getTwoWeekAvg() {
        return this.twoWeekAvg;
    }

    public Double getULAVALUE() {
        return this.uLAVALUE;
    }

    public String getUNDERLYINGSYMBOL() {
        return this.uNDERLYINGSYMBOL;
    }

    public String getURL() {
        return this.uRL;
    }

    public String getUnderlyingAssetGrp() {
        return this.underlyingAssetGrp;
    }

    public Double getVALUE() {
        return this.vALUE;
    }

    public Integer getVOLUME() {
        return this.vOLUME;
    }

    public Object getW52hi() {
        return this.w52hi;
    }

    public Object getW52lo() {
        return this.w52lo;
    }

    public Double getWEIGHTEDAVERAGE() {
        return this.wEIGHTEDAVERAGE;
    }

    /**
     * Setters assign without validation or copying, and null is accepted for every field.
     */
    public void setASSETSYMBOL(String aSSETSYMBOL) {
        this.aSSETSYMBOL = aSSETSYMBOL;
    }

    public void setBESTBIDRATE1(Double bESTBIDRATE1) {
        this.bESTBIDRATE1 = bESTBIDRATE1;
    }

    public void setBESTOFFERRATE1(Double bESTOFFERRATE1) {
        this.bESTOFFERRATE1 = bESTOFFERRATE1;
    }

    public void setBIDDTTM(String bIDDTTM) {
        this.bIDDTTM = bIDDTTM;
    }

    public void setCHANGE(Double cHANGE) {
        this.cHANGE = cHANGE;
    }

    public void setCHANGEPERC(Double cHANGEPERC) {
        this.cHANGEPERC = cHANGEPERC;
    }

    public void setDTTM(String dTTM) {
        this.dTTM = dTTM;
    }

    public void setELowerCircuitPrice(Double eLowerCircuitPrice) {
        this.eLowerCircuitPrice = eLowerCircuitPrice;
    }

    public void setEUpperCircuitPrice(Double eUpperCircuitPrice) {
        this.eUpperCircuitPrice = eUpperCircuitPrice;
    }

    /**
     * Changing the expiry changes this item's place in the natural ordering; an item already held
     * in a sorted collection keeps its old position until that collection is re-sorted.
     */
    public void setEXPIRYDATE(String eXPIRYDATE) {
        this.eXPIRYDATE = eXPIRYDATE;
    }

    public void setFREEFLOATMKTCAP(Integer fREEFLOATMKTCAP) {
        this.fREEFLOATMKTCAP = fREEFLOATMKTCAP;
    }

    public void setGROUPNAME(String gROUPNAME) {
        this.gROUPNAME = gROUPNAME;
    }

    public void setHIGHRATE(Double hIGHRATE) {
        this.hIGHRATE = hIGHRATE;
    }

    public void setINSTRUMENTNAME(String iNSTRUMENTNAME) {
        this.iNSTRUMENTNAME = iNSTRUMENTNAME;
    }

    public void setIndexCode(String str) {
        this.indexCode = str;
    }

    public void setLASTTRADERATE(String lASTTRADERATE) {
        this.lASTTRADERATE = lASTTRADERATE;
    }

    public void setLOWRATE(Double lOWRATE) {
        this.lOWRATE = lOWRATE;
    }

    public void setMarketLot(Integer marketLot) {
        this.marketLot = marketLot;
    }

    public void setMktCap(Integer mktCap) {
        this.mktCap = mktCap;
    }

    public void setNoOfTrades(Integer noOfTrades) {
        this.noOfTrades = noOfTrades;
    }

    public void setOI(Integer oI) {
        this.oI = oI;
    }

    public void setOPENRATE(Double oPENRATE) {
        this.oPENRATE = oPENRATE;
    }

    public void setOptionType(Object optionType) {
        this.optionType = optionType;
    }

    public void setPREVIOUSCLOSERATE(Double pREVIOUSCLOSERATE) {
        this.pREVIOUSCLOSERATE = pREVIOUSCLOSERATE;
    }

    public void setPremTurnover(Object premTurnover) {
        this.premTurnover = premTurnover;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQotUnit(String qotUnit) {
        this.qotUnit = qotUnit;
    }

    public void setRBIRefRate(Object rBIRefRate) {
        this.rBIRefRate = rBIRefRate;
    }

    public void setSCRIPCODE(Integer sCRIPCODE) {
        this.sCRIPCODE = sCRIPCODE;
    }

    public void setSPREAD(Object sPREAD) {
        this.sPREAD = sPREAD;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setSeriesType(Integer seriesType) {
        this.seriesType = seriesType;
    }

    public void setStrikePrice(Object strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setTICKSIZE(Double tICKSIZE) {
        this.tICKSIZE = tICKSIZE;
    }

    public void setTOTALBIDQTY1(Integer tOTALBIDQTY1) {
        this.tOTALBIDQTY1 = tOTALBIDQTY1;
    }

    public void setTOTALOFFERQTY1(Integer tOTALOFFERQTY1) {
        this.tOTALOFFERQTY1 = tOTALOFFERQTY1;
    }

    /**
     * This value feeds getFormattedLastTime on its next call, since nothing is cached.
     */
    public void setTRADETIME(String tRADETIME) {
        this.tRADETIME = tRADETIME;
    }

    public void setTradeValueFlag(String tradeValueFlag) {
        this.tradeValueFlag = tradeValueFlag;
    }

    public void setTwoWeekAvg(Integer twoWeekAvg) {
        this.twoWeekAvg = twoWeekAvg;
    }

    public void setULAVALUE(Double uLAVALUE) {
        this.uLAVALUE = uLAVALUE;
    }

    public void setUNDERLYINGSYMBOL(String uNDERLYINGSYMBOL) {
        this.uNDERLYINGSYMBOL = uNDERLYINGSYMBOL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public void setUnderlyingAssetGrp(String underlyingAssetGrp) {
        this.underlyingAssetGrp = underlyingAssetGrp;
    }

    public void setVALUE(Double vALUE) {
        this.vALUE = vALUE;
    }

    public void setVOLUME(Integer vOLUME) {
        this.vOLUME = vOLUME;
    }

    public void setW52hi(Object w52hi) {
        this.w52hi = w52hi;
    }

    public void setW52lo(Object w52lo) {
        this.w52lo = w52lo;
    }

    public void setWEIGHTEDAVERAGE(Double wEIGHTEDAVERAGE) {
        this.wEIGHTEDAVERAGE = wEIGHTEDAVERAGE;
    }

    /**
     * Each with-method mutates this same instance and returns it, so a chain such as new
     * BseItem().withSCRIPCODE(1).withEXPIRYDATE(s) builds one object. Every other holder of the
     * reference sees the change; no copy is made.
     */
    public BseItem withASSETSYMBOL(String aSSETSYMBOL) {
        this.aSSETSYMBOL = aSSETSYMBOL;
        return this;
    }

    public BseItem withBESTBIDRATE1(Double bESTBIDRATE1) {
        this.bESTBIDRATE1 = bESTBIDRATE1;
        return this;
    }

    public BseItem withBESTOFFERRATE1(Double bESTOFFERRATE1) {
        this.bESTOFFERRATE1 = bESTOFFERRATE1;
        return this;
    }

    public BseItem withBIDDTTM(String bIDDTTM) {
        this.bIDDTTM = bIDDTTM;
        return this;
    }

    public BseItem withCHANGE(Double cHANGE) {
        this.cHANGE = cHANGE;
        return this;
    }

    public BseItem withCHANGEPERC(Double cHANGEPERC) {
        this.cHANGEPERC = cHANGEPERC;
        return this;
    }

    public BseItem withDTTM(String dTTM) {
        this.dTTM = dTTM;
        return this;
    }

    public BseItem withELowerCircuitPrice(Double eLowerCircuitPrice) {
        this.eLowerCircuitPrice = eLowerCircuitPrice;
        return this;
    }

    public BseItem withEUpperCircuitPrice(Double eUpperCircuitPrice) {
        this.eUpperCircuitPrice = eUpperCircuitPrice;
        return this;
    }

    /**
     * Has the same effect on ordering as setEXPIRYDATE.
     */
    public BseItem withEXPIRYDATE(String eXPIRYDATE) {
        this.eXPIRYDATE = eXPIRYDATE;
        return this;
    }

    public BseItem withFREEFLOATMKTCAP(Integer fREEFLOATMKTCAP) {
        this.fREEFLOATMKTCAP = fREEFLOATMKTCAP;
        return this;
    }

    public BseItem withGROUPNAME(String gROUPNAME) {
        this.gROUPNAME = gROUPNAME;
        return this;
    }

    public BseItem withHIGHRATE(Double hIGHRATE) {
        this.hIGHRATE = hIGHRATE;
        return this;
    }

    public BseItem withINSTRUMENTNAME(String iNSTRUMENTNAME) {
        this.iNSTRUMENTNAME = iNSTRUMENTNAME;
        return this;
    }

    public BseItem withIndexCode(String indexCode) {
        this.indexCode = indexCode;
        return this;
    }

    public BseItem withLASTTRADERATE(String lASTTRADERATE) {
        this.lASTTRADERATE = lASTTRADERATE;
        return this;
    }

    public BseItem withLOWRATE(Double lOWRATE) {
        this.lOWRATE = lOWRATE;
        return this;
    }

    public BseItem withMarketLot(Integer marketLot) {
        this.marketLot = marketLot;
        return this;
    }

    public BseItem withMktCap(Integer mktCap) {
        this.mktCap = mktCap;
        return this;
    }

    public BseItem withNoOfTrades(Integer noOfTrades) {
        this.noOfTrades = noOfTrades;
        return this;
    }

    public BseItem withOI(Integer oI) {
        this.oI = oI;
        return this;
    }

    public BseItem withOPENRATE(Double oPENRATE) {
        this.oPENRATE = oPENRATE;
        return this;
    }

    public BseItem withOptionType(Object optionType) {
        this.optionType = optionType;
        return this;
    }

    public BseItem withPREVIOUSCLOSERATE(Double pREVIOUSCLOSERATE) {
        this.pREVIOUSCLOSERATE = pREVIOUSCLOSERATE;
        return this;
    }

    public BseItem withPremTurnover(Object premTurnover) {
        this.premTurnover = premTurnover;
        return this;
    }

    public BseItem withProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public BseItem withQotUnit(String qotUnit) {
        this.qotUnit = qotUnit;
        return this;
    }

    public BseItem withRBIRefRate(Object rBIRefRate) {
        this.rBIRefRate = rBIRefRate;
        return this;
    }

    public BseItem withSCRIPCODE(Integer sCRIPCODE) {
        this.sCRIPCODE = sCRIPCODE;
        return this;
    }

    public BseItem withSPREAD(Object sPREAD) {
        this.sPREAD = sPREAD;
        return this;
    }

    public BseItem withSegment(String segment) {
        this.segment = segment;
        return this;
    }

    public BseItem withSeriesType(Integer seriesType) {
        this.seriesType = seriesType;
        return this;
    }

    public BseItem withStrikePrice(Object strikePrice) {
        this.strikePrice = strikePrice;
        return this;
    }

    public BseItem withTICKSIZE(Double tICKSIZE) {
        this.tICKSIZE = tICKSIZE;
        return this;
    }

    public BseItem withTOTALBIDQTY1(Integer tOTALBIDQTY1) {
        this.tOTALBIDQTY1 = tOTALBIDQTY1;
        return this;
    }

    public BseItem withTOTALOFFERQTY1(Integer tOTALOFFERQTY1) {
        this.tOTALOFFERQTY1 = tOTALOFFERQTY1;
        return this;
    }

    public BseItem withTRADETIME(String tRADETIME) {
        this.tRADETIME = tRADETIME;
        return this;
    }

    public BseItem withTradeValueFlag(String tradeValueFlag) {
        this.tradeValueFlag = tradeValueFlag;
        return this;
    }

    public BseItem withTwoWeekAvg(Integer twoWeekAvg) {
        this.twoWeekAvg = twoWeekAvg;
        return this;
    }

    public BseItem withULAVALUE(Double uLAVALUE) {
        this.uLAVALUE = uLAVALUE;
        return this;
    }

    public BseItem withUNDERLYINGSYMBOL(String uNDERLYINGSYMBOL) {
        this.uNDERLYINGSYMBOL = uNDERLYINGSYMBOL;
        return this;
    }

    public BseItem withURL(String uRL) {
        this.uRL = uRL;
        return this;
    }

    public BseItem withUnderlyingAssetGrp(String underlyingAssetGrp) {
        this.underlyingAssetGrp = underlyingAssetGrp;
        return this;
    }

    public BseItem withVALUE(Double vALUE) {
        this.vALUE = vALUE;
        return this;
    }

    public BseItem withVOLUME(Integer vOLUME) {
        this.vOLUME = vOLUME;
        return this;
    }

    public BseItem withW52hi(Object w52hi) {
        this.w52hi = w52hi;
        return this;
    }

    public BseItem withW52lo(Object w52lo) {
        this.w52lo = w52lo;
        return this;
    }

    /**
     * Last link in the chainable set; like the others it returns this, not a new object.
     */
    public BseItem withWEIGHTEDAVERAGE(Double wEIGHTEDAVERAGE) {
        this.wEIGHTEDAVERAGE = wEIGHTEDAVERAGE;
        return this;
    }
}
