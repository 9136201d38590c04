/*
 * Shows the added options as radio buttons of a RadioGroup and keeps the checked option's number
 * in a field, 0 for none. User clicks update that number through the group's listener and may run
 * modification. setValeur goes through cocher, which updates the view without firing that code.
 * getValeur and setValeur use either the returned value or the number, depending on the mode.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A selector: one of its options is checked. Its value is the checked option's returned value when
 * setValeurRenvoyeeParProgrammation(true), else the option's number, from 1, in the order they were added.
 */
public class WDSelecteur extends WDChamp
{
	private final List<WDBoutonRadio> options = new ArrayList<>();
	private boolean parValeurRenvoyee = false;
	private boolean ecouteModification = false;
	private boolean parCode = false;
	private int coche = 0;

	public void modification()
	{
	}

	public void initialiserSousObjets()
	{
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	/** The runtime initialises each option as it is added. */
	public void ajouterOption(WDBoutonRadio option)
	{
		option.initialiserObjet();
		options.add(option);
	}

	public void positionnerOptions()
	{
	}

	public void setValeurRenvoyeeParProgrammation(boolean parValeur)
	{
		parValeurRenvoyee = parValeur;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		RadioGroup groupe = new RadioGroup(contexte);
		for (int i = 0; i < options.size(); i++)
		{
			RadioButton bouton = new RadioButton(contexte);
			// Ids start at 1, so a button's id is its option number and can be stored in coche
			// directly.
			bouton.setId(i + 1);
			bouton.setText(options.get(i).libelle);
			groupe.addView(bouton);
		}
		groupe.setOnCheckedChangeListener((g, id) -> {
			// Skips changes made by cocher, clicks on the option already checked, and the -1 that
			// RadioGroup reports when its check is cleared.
			if (!parCode && id != coche && id > 0)
			{
				coche = id;
				if (ecouteModification)
				{
					executer(this::modification);
				}
			}
		});
		return groupe;
	}

	private void cocher(int numero)
	{
		// Out-of-range numbers, such as 0, or 5 with four options, become 0 and clear the check.
		coche = numero >= 1 && numero <= options.size() ? numero : 0;
		if (vue != null)
		{
			// Raised so the listener ignores the change this call makes.
			parCode = true;
			if (coche > 0)
			{
				((RadioGroup) vue).check(coche);
			}
			else
			{
				((RadioGroup) vue).clearCheck();
			}
			parCode = false;
		}
	}

	@Override
	public WDObjet getValeur()
	{
		if (parValeurRenvoyee)
		{
			// With coche 2 this gives the second added option's returned value; with nothing
			// checked it gives an empty string.
			return new WDChaineU(coche > 0 ? options.get(coche - 1).valeurRenvoyee : "");
		}
		return new WDEntier(coche);
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public void setValeur(String valeur)
	{
		int numero = (int) parseLong(valeur);
		if (parValeurRenvoyee)
		{
			// Looks the value up among the returned values instead. The loop keeps the last match,
			// so options returning A, B, A and the value A give 3; no match gives 0, which
			// unchecks all.
			numero = 0;
			for (int i = 0; i < options.size(); i++)
			{
				numero = options.get(i).valeurRenvoyee.equals(valeur) ? i + 1 : numero;
			}
		}
		cocher(numero);
	}
}
