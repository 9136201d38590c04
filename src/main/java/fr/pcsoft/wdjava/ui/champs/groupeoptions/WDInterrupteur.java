/*
 * Shows one option as an Android check box and keeps the checked state in a field, so getValeur
 * and setValeur work both before and after the view exists. The check box's listener copies each
 * user change back into that field.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A switch of one option: its value is true when the option is checked.
 */
public class WDInterrupteur extends WDChamp
{
	private WDCaseACocher option;
	private boolean coche = false;

	public void initialiserSousObjets()
	{
	}

	/** The runtime initialises the option as it is added. */
	public void ajouterOption(WDCaseACocher option)
	{
		option.initialiserObjet();
		this.option = option;
	}

	public void positionnerOptions()
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		CheckBox caseACocher = new CheckBox(contexte);
		// Without an added option, the control's own caption becomes the text.
		caseACocher.setText(option != null ? option.libelle : libelle);
		caseACocher.setChecked(coche);
		caseACocher.setOnCheckedChangeListener((c, etat) -> coche = etat);
		return caseACocher;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDBooleen(coche);
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public void setValeur(String valeur)
	{
		// Any non-zero number checks the box and zero unchecks it; the view is updated only once
		// it has been made.
		coche = parseLong(valeur) != 0;
		if (vue != null)
		{
			((CheckBox) vue).setChecked(coche);
		}
	}
}
