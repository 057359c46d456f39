/*
 * Declares four callbacks that pass a return-goods filter type or search text to the apply-return
 * and mine-return lists.
 */
package com.aldemex.yql.modules.returngoods.interfaces;

import com.aldemex.yql.modules.returngoods.FiltrateType;

public interface CommedInterfaces {

    void ApplyReturnFiltrate(FiltrateType filtrateType);

    void ApplyReturnSearch(String content);

    void MineReturnFiltrate(FiltrateType filtrateType);

    void MineReturnSearch(String content);
}
