// Stand-in for Glide's RequestBuilder as the first commit's inlined RequestBuilder.into(ImageView)
// names it: v(model) = load, M = transcode class, u(target, options) = into; it hands the load to
// the real RequestManager.
package com.bumptech.glide;

import imageoptions.LoadOptions;
import imagetarget.ImageTarget;

public final class m_2 extends LoadOptions {
    public final o_2 requestManager;
    public final Class<?> M;
    public String model;

    public m_2(Object glide, o_2 requestManager, Class<?> transcodeClass, Object context) {
        this.requestManager = requestManager;
        this.M = transcodeClass;
    }

    public m_2 v(String model) {
        this.model = model;
        return this;
    }

    @Override
    public m_2 clone() {
        m_2 copy = new m_2(null, requestManager, M, null);
        copy.model = model;
        return copy;
    }

    public void u(ImageTarget target, LoadOptions options) {
        requestManager.manager.load(model).into(target.view);
    }
}
