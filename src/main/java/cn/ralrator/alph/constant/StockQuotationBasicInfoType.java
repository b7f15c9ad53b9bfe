/*
 * Enumerates quotation states, each pairing a string code with a display description. Codes are
 * strings read through getShortKey, so they must be matched with equals. Several states share a
 * description, so a description alone cannot identify one state.
 */
package cn.ralrator.alph.constant;

public enum StockQuotationBasicInfoType {
	
	PRE_OPEN("-2", "集合竞价"),
	CALL_AUCTION("-1", "停牌"),
	
    SUSPENSION("2", "停牌"),
    RESTORE("3", "正常"),
    
    FIRST_LISTED("101", "正常"),
    ADDITIONAL_ISSUANCE("102", "正常"),
    NORMOAL("103", "正常"),
    NOT_LISTED("104", "未上市"),
    BIDDING("105", "正常"),
    
    SUSPENSION_LONG("107", "停牌"),
    
    STOP_LISTED("901", "停牌"),
    DELISTING("902", "已退市");

	private String shortKey;
	private String description;
	
	private StockQuotationBasicInfoType(String shortKey, String description) {
		this.shortKey = shortKey;
		this.description = description;
	}

	public String getShortKey() {
		return shortKey;
	}

	public String getDescription() {
		return description;
	}
}
