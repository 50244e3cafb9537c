/*
 * Immutable event carrying one order number string, set at construction.
 */
package events;

public class OrderStatusEvent {
    private final String orderNo;

    public OrderStatusEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
