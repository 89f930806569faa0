// Stand-in for Zendesk core's Identity: who the help-desk requests come from.
package zendesk.core;

public interface Identity {
}
