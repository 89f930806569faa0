package unnamed;

/** The VOD page as its helpers see it: the activity their dialogs and views belong to. */
public interface DemandHost {
    AppBaseActivity getPageContext();
}
