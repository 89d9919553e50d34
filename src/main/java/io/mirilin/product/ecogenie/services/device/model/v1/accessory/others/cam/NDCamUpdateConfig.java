package io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.cam;

/**
 * A change to a camera's settings: its new name (null keeps it), the channel it is linked to on
 * its host, and the attributes to change.
 */
public class NDCamUpdateConfig {
    private final String name;
    private final String hostUuid;
    private final UpdateAttributes attributes;

    public NDCamUpdateConfig(String name, String hostUuid, UpdateAttributes attributes) {
        this.name = name;
        this.hostUuid = hostUuid;
        this.attributes = attributes;
    }

    /** The device the camera is linked to; empty unlinks it. */
    public static class UpdateAttributes {
        private final String linkedDevice;

        public UpdateAttributes(String linkedDevice) {
            this.linkedDevice = linkedDevice;
        }
    }
}
