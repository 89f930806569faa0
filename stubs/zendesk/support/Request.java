// Stand-in for Zendesk Support's Request: a ticket as the help desk keeps it.
package zendesk.support;

import java.util.List;

import zendesk.core.Identity;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final List<CustomField> customFields;
    private final List<String> attachments;
    private final Identity requester;

    Request(String id, CreateRequest created, Identity requester) {
        this.id = id;
        this.subject = created.getSubject();
        this.description = created.getDescription();
        // Keeps the CreateRequest's own lists, so later edits there change this ticket; real
        // Requests come from server replies.
        this.customFields = created.getCustomFields();
        this.attachments = created.getAttachments();
        this.requester = requester;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public Identity getRequester() {
        return requester;
    }
}
