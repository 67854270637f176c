package ru.velrovio.sdk;

/** Stand-in for the VelroVio tips SDK's receiver of a tip: the tips page id, the receiver's name and phone. */
public final class TipsData {
    private final String layoutId;
    private final String name;
    private final String phone;

    public TipsData(String layoutId, String name, String phone) {
        this.layoutId = layoutId;
        this.name = name;
        this.phone = phone;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
