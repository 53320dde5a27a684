// Stand-in for the Freshchat SDK's ConversationOptions (the Freshchat SDK is served by no registry
// here).
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Which conversations the conversation list shows: those of the given topic tags, under a title.
 */
public class ConversationOptions {
    private List<String> tags = new ArrayList<>();
    private String filteredViewTitle;

    public ConversationOptions filterByTags(List<String> tags, String filteredViewTitle) {
        this.tags = tags;
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getFilteredViewTitle() {
        return filteredViewTitle;
    }
}
