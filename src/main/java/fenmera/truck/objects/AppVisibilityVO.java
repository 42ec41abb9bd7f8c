/*
 * Holds one record of five values reachable through getters and setters, plus a toString that
 * prints them for debugging. No value is checked or defaulted, so each starts out null.
 */
package fenmera.truck.objects;

public class AppVisibilityVO {

    private String groupId;
    private String item;
    private String value;
    private String description;
    /**
     * A boxed Integer so it can stay null when unset; unboxing a null value into an int throws.
     */
    private Integer viewCount;

    public String getDescription() {
        return description;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getItem() {
        return item;
    }

    public String getValue() {
        return value;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public String toString() {
        // Plain concatenation, so unset fields print as the text null rather than failing.
        return "AppVisibilityVO{" +
                "groupId=" + groupId +
                ", item='" + item + '\'' +
                ", value='" + value + '\'' +
                ", description='" + description + '\'' +
                ", viewCount='" + viewCount + '}';
    }
}
