/*
 * Looks up the rootLayout and goodName fields of a ServiceListAdapter.ViewHolder by id in its item
 * view, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.aldemex.yql.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ServiceListAdapter$ViewHolder_ViewBinding<T extends ServiceListAdapter.ViewHolder> implements Unbinder
{

    @UiThread
    public ServiceListAdapter$ViewHolder_ViewBinding( T target, View source )
    {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType( source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class );
        target.goodName = Utils.findRequiredViewAsType( source, R.id.goodName, "field 'goodName'", TextView.class );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }

        target.rootLayout = null;
        target.goodName = null;

        this.target = null;
    }

    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    protected T target;
}
