package fr.pcsoft.wdjava.core.encoding;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * <p>
 * Objet "Deque" de int optimis&eacute; pour bien g&eacute;rer des ints et g&eacute;rer
 * automatiquement des ajouts/suppressions en d&eacute;but et fin de file.<br>
 * Permet de d&eacute;finir une taille initiale et grossit automatiquement.
 */
public class IntDeque implements Cloneable {

	int[] data; // les données

	// l'index tête
	int head = 0;

	// l'index queue.
	int tail = -1;
	private final static String TAG = decode(toChars(""));


	public IntDeque(int capt) {
		data = new int[Math.max(4, capt)];
	}

	private final void ensureCapacity(int capt) {
		if (capt == 0) {
			// mise à jour de l'espace dispo...
			int s = size();
			// on grossit de moitié
			capt = s + (s / 2);
		}
		if (capt > data.length) {
			// on étend
			int[] ndata = new int[capt];
			// On copie les anciennes données.
			System.arraycopy(data, head, ndata, 0, size());
			data = ndata;
		} else {// On déplace simplement à gauche les données...
			System.arraycopy(data, head, data, 0, size());
		}
		// et on met à jour les pos.
		tail = tail - head;
		head = 0;
	}

	/**
	 * Ajoute un element.
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public void addLast(int e) {
		try {
			if (tail == data.length - 1) {// Pas de place on etend
				// On fait grossir de moitié supp...
				ensureCapacity(0);
			}
		} catch (ArrayIndexOutOfBoundsException e2) {
			throw e2;
		}
		tail++;
		data[tail] = e;
	}

	/**
	 * Supprime l'élément en fin de file.
	 * @return l'élément.
	 * @throws ArrayIndexOutOfBoundsException si pas d'élément.
	 */
	public int removeLast() {
		int res = 0;
		try {// s'il y a plus de 1 element dans le deque, c'est simple : on enleve le dernier
			if (head < tail) {
				// on enlève l'élément.
				res = data[tail];
				// et on le vire.
				data[tail] = 0;
				tail = tail - 1;
				return res;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// sinon c'est que s'il y a un element c'est le premier, et si on ne teste pas si head est different de tail,
		// cela plante
		if (head != tail) {
			// il n'y a pas d'element....
			throw new ArrayIndexOutOfBoundsException();
		}
		// on retourne le seul element qu'il y a.
		res = data[tail];
		// puis on reinit le deque.
		head = 0;
		tail = -1;
		return res;
	}

	/**
	 * Donne l'élément en fin de file.
	 * @return l'élément.
	 * @throws ArrayIndexOutOfBoundsException si pas d'élément.
	 */
	public int last() {
		try {
			if (head <= tail) {
				return data[tail];
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Supprime l'élément en début de file.
	 * @return l'élément.
	 * @throws ArrayIndexOutOfBoundsException si pas d'élément.
	 */
	public int removeFirst() {
		int res = 0;
		try {// s'il y a plus de 1 element dans le deque, c'est simple : on enleve le premier
			if (head < tail) {
				// récupération de l'élément
				res = data[head];
				// on le vire
				data[head] = 0;
				// et on décale la file en se positionnant sur le suivant.
				head = head + 1;
				// et on retourne
				return res;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// sinon c'est que s'il y a un element c'est le premier, et si on ne teste pas si head est different de tail,
		// cela plante
		if (head != tail) {
			// il n'y a pas d'element....
			throw new ArrayIndexOutOfBoundsException();
		}
		// on retourne le seul element qu'il y a.
		res = data[head];
		// puis on reinit le deque.
		head = 0;
		tail = -1;
		return res;
	}

	/**
	 * Donne l'élément en début de file.
	 * @return l'élément.
	 * @throws ArrayIndexOutOfBoundsException si pas d'élément.
	 */
	public int first() {
		try {
			if (head <= tail) {
				return data[head];
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Positionne la valeur d'un element en specifiant une position.<br>
	 * Si la position d&eacute;passe la capacit&eacute;, la file est agrandie.<br>
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public final void setAt(int value, int pos) {
		if (pos < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		try {
			if (head + pos >= data.length) {// On agrandit car on va être hors sur data...
				int ts = Math.max(pos + 1, data.length + (data.length / 2)); // on grossit de moitié supl...
				// On se refait une dimension et on reporte.
				ensureCapacity(ts);
				// sauvegarde de l'élément
				data[pos] = value;
				// et mise à jour de la dernière position
				tail = pos;
				return;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// calcul de la position absolue de la valeur dans le tableau
		pos = head + pos;
		try {
			// affectation de la valeur.
			data[pos] = value;
			// et on met à jour les infos.
			if (pos > tail) {
				tail = pos;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	/**
	 * Donne la valeur d'un &eacute;lement &agrave; l'index sp&eacute;cifi&eacute;.
	 * @return l'&eacute;lement &agrave; la position sp&eacute;cifi&eacute;e.
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public int get(int pos) {
		try {
			if (pos < 0 || pos >= size()) {
				throw new ArrayIndexOutOfBoundsException();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		return data[head + pos];
	}

	public IntDeque copy() {
		IntDeque res;
		try {
			res = (IntDeque) clone();// on effectue une recopie du clone
			// Retourne un tableau correspondant aux informations stockées
			res.data = data.clone();
			// on renvoie le resultat
			return res;
		} catch (CloneNotSupportedException e) {
			DebugLog.logException(TAG, e);
			return this;
		}
	}

	/**
	 * Donne la taille occupée par les éléments de la liste.
	 * @return Taille
	 */
	public int size() {
		return this.tail - this.head + 1;
	}

	/**
	 * Donne un tableau des elements de la liste.
	 * Si aucun &eacute;l&eacute;ment n'est dans ce tableau alors un tableau vide est retourn&eacute;.
	 * @return Tableau d'int copie des elements de la liste.
	 */
	public final int[] toArray() {
		int[] res = new int[size()];
		System.arraycopy(data, head, res, 0, res.length);
		return res;
	}

	/**
	 * Donne le plus petit &eacute;l&eacute;ment.
	 * @return El&eacute;ment de valeur minimale. Si aucun &eacute;l&eacute;ment n'est d&eacute;fini, cette m&eacute;thode retourne z&eacute;ro.
	 */
	public final int min() {
		try {
			if (this.size() == 0) {
				return 0;
			} else {
				int rval = Integer.MAX_VALUE;
				int cval = 0;
				for (int i = head; i <= tail; i++) {
					cval = data[i];
					if (cval < rval) {
						rval = cval;
					}
				}
				return rval;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	/**
	 * Donne le plus grand &eacute;l&eacute;ment.
	 * @return El&eacute;ment de valeur maximale. Si aucun &eacute;l&eacute;ment n'est d&eacute;fini, cette m&eacute;thode retourne z&eacute;ro.
	 */
	public final int max() {
		try {
			if (size() == 0) {
				return 0;
			} else {
				int rval = Integer.MIN_VALUE;
				int cval;
				for (int i = head; i <= tail; i++) {
					cval = data[i];
					if (cval > rval) {
						rval = cval;
					}
				}
				return rval;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	// prépare une chaîne masquée pour le décodage
	private static char[] toChars(final String chars) {
		final char[] chars2 = chars.toCharArray();
		if (chars2.length == 1) {
			chars2[0] = (char) ((int) chars2[0] ^ 39);
		}
		return chars2;
	}

	// décode une chaîne masquée par XOR
	private static String decode(char[] din) {
		final int length = din.length;

		for (int i = 0; length > i; ++i) {
			int mask = 0;
			switch (i % 5) {
				case 0:
					mask = 52;
					break;
				case 1:
					mask = 33;
					break;
				case 2:
					mask = 112;
					break;
				case 3:
					mask = 13;
					break;
				default:
					mask = 39;
					break;
			}
			din[i] = (char) ((int) din[i] ^ mask);
		}

		return new String(din).intern();
	}
}
