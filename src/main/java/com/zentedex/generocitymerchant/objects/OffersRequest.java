package com.zentedex.generocitymerchant.objects;

/**
 * Parameters of the merchant offer list: category, age filter in days ("-1" = all) and page
 * (from "1").
 */
public class OffersRequest {
    private String category_id;
    private String filter = "-1";
    private String pageNo = "1";

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
