package billing;

/** Told when the customer's purchase information has been refreshed: checks and grants the attire it holds. */
public interface PurchaseListener {

    void update();
}
