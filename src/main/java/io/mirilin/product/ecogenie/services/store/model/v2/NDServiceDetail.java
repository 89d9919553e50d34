package io.mirilin.product.ecogenie.services.store.model.v2;

import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceCategory;
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceInfo;
import java.util.List;

/**
 * The detail page of a store service, in the [language] it is written in. Moshi reads and writes
 * its fields as they are.
 */
public class NDServiceDetail {
    public String uuid;
    public String name;
    public String icon;
    public String description;
    public NDServiceV2.EnabledState status;
    public String activatePageUrl;
    public String activateDescription;
    public Boolean isRedirected;
    public List<String> thumbnails;
    public List<String> images;
    public NDServicePermissions permissions;
    public NDServiceInfo info;
    public NDServiceCategory category;
    public String language;
    public String privacy;
    public String faq;
}
