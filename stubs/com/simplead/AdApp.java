// Stand-in for the self-promotion ad SDK (not published): an app to promote and its images by size.
package com.simplead;

import java.util.EnumMap;
import java.util.Map;

public class AdApp {
    final String packageName;
    final Map<AdSize, String> images = new EnumMap<>(AdSize.class);

    public AdApp(String packageName, String imageFolder) {
        this.packageName = packageName;
    }

    public void addImage(String imageName, String md5, AdSize size) {
        images.put(size, imageName);
    }
}
