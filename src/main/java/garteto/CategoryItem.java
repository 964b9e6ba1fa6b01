/*
 * Plain data holder for one promoted-app row: public String fields with getters and setters and no
 * other logic, so every accessor only reads or writes one field, and a field that was never set
 * reads as null. The fields fall into two groups: the app_* group, mostly with getters only, and a
 * second group where each field has both a getter and a setter. Several accessors share one field,
 * so appImage is also reached as name and as icon.
 */
package garteto;

/**
 * One more_apps row (another app to promote). The app_* fields are the table's columns as the API
 * sends them and insertMoreApp stores them; the icon (a URL from the API, Base64 once the home
 * screens' sync has fetched it) is also read as icon and name. The other fields keep what each
 * list screen sets for its own adapter.
 */
public class CategoryItem {
    /**
     * Only appId has a setter in this group; the other fields here are public, so code can still
     * assign them directly.
     */
    public String appId, appIdManual, appTitle, appDescription, appImage, appLink, appExtra, appDemo;
    /**
     * Each of these fields has a matching getter and setter below and starts as null.
     */
    public String id, status, packageName, description, linkType, url, banner, title, image, link, category, type,
            color, date, author, rating;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppIdManual() { return appIdManual; }
    public String getAppTitle() { return appTitle; }
    public String getAppDescription() { return appDescription; }
    public String getAppImage() { return appImage; }
    public String getAppLink() { return appLink; }
    public String getAppExtra() { return appExtra; }
    public String getAppDemo() { return appDemo; }

    /**
     * Writes appTitle, so getAppTitle afterwards returns the name given here; there is no separate
     * field for the app's name.
     */
    public void setAppName(String name) { this.appTitle = name; }
    /**
     * Returns appImage, the same value as getIcon, getIconUrl and getAppImage; setName and setIcon
     * both overwrite it, so the last of the two calls wins.
     */
    public String getName() { return appImage; }
    public void setName(String name) { this.appImage = name; }
    public String getIcon() { return appImage; }
    public String getIconUrl() { return appImage; }
    /**
     * Assigning an icon here also changes what getName returns, because both use appImage.
     */
    public void setIcon(String icon) { this.appImage = icon; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getLinkType() { return linkType; }
    public void setLinkType(String linkType) { this.linkType = linkType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getBanner() { return banner; }
    public void setBanner(String banner) { this.banner = banner; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
}
