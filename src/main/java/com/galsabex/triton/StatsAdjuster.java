/*
 * Applies crew bonuses and equipped-item effects to ship, weapon, pickup and experience values.
 * Each public method picks an effect type and target object and passes the base value through
 * adjustStat, which applies each matching effect in equip order. All results except the multiplier
 * canister are truncated to int. Crew factors come either before item effects (Temo health) or
 * after them (Vadim canisters, weapon damage), which changes results because additive and scaling
 * effects do not commute.
 */
package com.galsabex.triton;

public class StatsAdjuster {
	//Additive amounts are added to the value, others scale it by (1 + amount)
	private static float adjustStat(final ITEM_TYPE[] inEquips, final ITEM_EFFECT_TYPE effectType, 
			final ITEM_EFFECT_OBJECT effectObject, float valueToAdjust){
		// Reads exactly five equip slots, so inEquips must hold at least five non-null entries.
		for(int iter0 = 0; iter0 < 5; iter0++){
			final ITEM_TYPE itemType = inEquips[iter0];
			final ITEM_EFFECT_TYPE[] ieTypes = itemType.ieType;
			final float[] baseAmounts = itemType.amount;
			final boolean[] isAmounts = itemType.isAmountAdditive;
			final ITEM_EFFECT_OBJECT[] ieObjects = itemType.ieObject;
			
			// Pairs every effect type of the item with every object it lists, so amount[iter1] and
			// isAmountAdditive[iter1] must exist for each type index.
			for (int iter1 = 0; iter1 < ieTypes.length; iter1++){
				for (int iter2 = 0; iter2 < ieObjects.length; iter2++){
					final ITEM_EFFECT_OBJECT ieObjectTemp = ieObjects[iter2];
					final ITEM_EFFECT_TYPE ieTypeTemp = ieTypes[iter1];
					final float baseAmount = baseAmounts[iter1];
					final boolean isAmount = isAmounts[iter1];
					
					// Effects apply in sequence, so order matters: 100 with +10 then a 0.2 scale
					// gives 132, but in reverse order it gives 130.
					if (ieObjectTemp == effectObject && ieTypeTemp == effectType){ 
						if (isAmount){
							valueToAdjust += baseAmount;
						} else {
							valueToAdjust *= 1.0f + baseAmount;
						}
					}
				}
			}
		}
		
		return valueToAdjust;
	}
	
	public static int adjustMaxShipHealth(final CREW_TYPE crewType, final ITEM_TYPE[] inEquips, float maxShipHealth){
		// Applied before item effects, so scaling items also multiply the Temo bonus: 100 becomes
		// 175, and a 0.2 health item then gives 210.
		if (crewType == CREW_TYPE.CREW_TEMO){
			maxShipHealth *= 1.75f;
		}
		
		final float adjustedMaxShipHealth = adjustStat(inEquips, 
										/* Effect Type */ ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, 
										/* Effect Object */ ITEM_EFFECT_OBJECT.IEO_SHIP, 
										maxShipHealth);
		// The cast truncates toward zero, dropping any fraction after all effects.
		return (int) adjustedMaxShipHealth;
	}
	
	public static int adjustMaxWeaponHealth(final CREW_TYPE crewType, final ITEM_TYPE[] inEquips, final WEAPON_TYPE outWeapon, float weaponHealth){
		final float adjustMaxWeaponHealth = adjustStat(inEquips, 
								/* Effect Type */ ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, 
								/* Effect Object */ outWeapon.ieObject, 
								weaponHealth);
		return (int) adjustMaxWeaponHealth;
	}
	
	public static int adjustWeaponBaseDamage(float baseDamage, final ITEM_TYPE[] inEquips, final WEAPON_TYPE outWeapon){
		final float adjustBaseDamage = adjustStat(inEquips, 
											/* Effect Type */ ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, 
											/* Effect Object */ outWeapon.ieObject, 
											baseDamage);
		return (int) adjustBaseDamage;
	}

	public static int adjustWeaponDamageSpecial(float specialDamage, final ITEM_TYPE[] inEquips, final WEAPON_TYPE outWeapon){
		final float adjustSpecialDamage = adjustStat(inEquips, 
										/* Effect Type */ ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE, 
										/* Effect Object */ outWeapon.ieObject, 
										specialDamage);
		return (int) adjustSpecialDamage;
	}
	
	public static int adjustAsteroid(float asteroidDamage, final ITEM_TYPE[] inEquips){
		final float adjustAsteroidDamage = adjustStat(inEquips, 
										/* Effect Type */ ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, 
										/* Effect Object */ ITEM_EFFECT_OBJECT.IEO_ASTEROID, 
										asteroidDamage);
		return (int) adjustAsteroidDamage;
	}
	
	public static int adjustMine(float mineDamage, final ITEM_TYPE[] inEquips){
		final float adjustMineDamage = adjustStat(inEquips, ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, 
												ITEM_EFFECT_OBJECT.IEO_MINE, mineDamage);
		return (int) adjustMineDamage;
	}
	
	public static int adjustHealthCanister(final CREW_TYPE crewType, float extraHealth, final ITEM_TYPE[] inEquips){
		final float adjustExtraHealth = adjustStat(inEquips, ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, 
												ITEM_EFFECT_OBJECT.IEO_HEALTH_CANISTER, extraHealth);
		
		// Vadim's factor comes after item effects: 40 with a +10 additive item gives 50, then 75.
		if (crewType == CREW_TYPE.CREW_VADIM){
			return (int)(1.5f * adjustExtraHealth);
		} else {
			return (int)(adjustExtraHealth);
		}
	}
	
	/**
	 * Returns the float unchanged, with no truncation, unlike the other adjusters.
	 */
	public static float adjustMultiplierCanister(final CREW_TYPE crewType, float extraAirTimePadding, final ITEM_TYPE[] inEquips){
		final float adjustExtraAirTimePadding = adjustStat(inEquips, ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, 
												ITEM_EFFECT_OBJECT.IEO_MULTIPLIER_CANISTER, extraAirTimePadding);
		
		if (crewType == CREW_TYPE.CREW_VADIM){
			return 1.5f * adjustExtraAirTimePadding;
		} else {
			return adjustExtraAirTimePadding;
		}
	}
	
	public static int adjustExperienceGained(float extraExperience, final ITEM_TYPE[] inEquips){
		final float adjustExtraExperience = adjustStat(inEquips, ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, 
												ITEM_EFFECT_OBJECT.IEO_PLAYER, extraExperience);
		return (int) adjustExtraExperience;
	}

	/**
	 * Attacker and target factors stack: a Tomtom attacker with 2 bonuses multiplies by 1.6, then
	 * a Boris target by 0.7, so 100 becomes 112.
	 */
	public static int adjustWeaponDamageByCrew(final CREW_TYPE crewType, final CREW_TYPE hitPlayerCrewType, float weaponDamage, final int numWeaponBonuses){
		if (crewType == CREW_TYPE.CREW_TOMTOM){
			weaponDamage *= 1.0f + (0.3f * numWeaponBonuses);
		}
		
		if (hitPlayerCrewType == CREW_TYPE.CREW_BORIS){
			weaponDamage *= 0.7f;
		}
		
		return (int) weaponDamage;
	}	
}
