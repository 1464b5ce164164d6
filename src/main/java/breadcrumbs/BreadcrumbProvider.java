package breadcrumbs;

import crashreport.BreadcrumbReceiver;

/** Hands the analytics events on to a breadcrumb receiver once one is registered. */
public interface BreadcrumbProvider {

    void registerBreadcrumbReceiver(BreadcrumbReceiver receiver);
}
