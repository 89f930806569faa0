/*
 * A plain holder for the shipment details of an order: item description, order and PO numbers,
 * serial number, and a tracking number and URL, all strings. Getters return exactly what the
 * setters stored, and null for any field never set.
 */
package com.dratatix.tv.lib.domain.User.subscription.pccw;

public class SubsDetailShipment {

    private String item_description;
    private String order_id;
    /**
     * Kept as strings so that identifiers containing letters or leading zeros stay intact.
     */
    private String po_number;
    private String serial_number;
    /**
     * The tracking number and URL are stored separately and never checked against each other. The
     * URL is not parsed or validated, so a malformed one passes through unchanged.
     */
    private String shipment_tracking_number;
    private String shipment_tracking_url;

    public String getItem_description() {
        return item_description;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPo_number() {
        return po_number;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getShipment_tracking_number() {
        return shipment_tracking_number;
    }

    public String getShipment_tracking_url() {
        return shipment_tracking_url;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPo_number(String po_number) {
        this.po_number = po_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setShipment_tracking_number(String shipment_tracking_number) {
        this.shipment_tracking_number = shipment_tracking_number;
    }

    public void setShipment_tracking_url(String shipment_tracking_url) {
        this.shipment_tracking_url = shipment_tracking_url;
    }
}
