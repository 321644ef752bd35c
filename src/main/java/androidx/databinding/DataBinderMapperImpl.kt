/*
 * Picks a binding for an inflated layout by its id: the splash and premium activity layouts get
 * their binding classes, any other id gets null, and the multi-view, tag and name lookups always
 * give null or 0.
 */
package androidx.databinding

import android.view.View
import com.velvetia.betternet.R
import com.velvetia.betternet.databinding.ActivityPremiumBinding
import com.velvetia.betternet.databinding.ActivitySplashBinding

/** What data binding's compiler would generate: DataBindingUtil's mapper and the component type. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = when (layoutId) {
        R.layout.activity_splash -> ActivitySplashBinding(view)
        R.layout.activity_premium -> ActivityPremiumBinding(view)
        else -> null
    }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) = null

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int) = null
}

interface DataBindingComponent
