/*
 * Holds one attack's launch settings (weapon slot, velocity, angle, RNG seed), a state flag and a
 * fixed pool of 250 replay instructions that are reused rather than reallocated. Instructions are
 * recorded in order through addInstruction, which writes at a shared iterator; an IT_COMPLETE
 * instruction fixes the recorded count and rewinds the iterator so playback through
 * getNextInstruction starts at slot 0. Serialization writes only the recorded instructions, and
 * deserialization rebuilds the full 250-slot pool.
 */
package com.galsabex.triton;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;

//This class contains the data of a particular attack
public class AttackData implements Serializable{

	private static final long serialVersionUID = 8384558685712778260L;
	public static final int MAX_REPLAY_INSTRUCTIONS = 250;
	public enum ATTACK_DATA_STATE {
		ADS_UNUSED,
		ADS_ALREADYPLAYED,
		ADS_WAITINGTOPLAY
	};
	private int weaponSlot;
	private float velocity;
	private float angle;
	private int size;
	private int iterator;
	private long RNGSeed;
	private ATTACK_DATA_STATE attackDataState;
	private ReplayInstruction[] replayInstructions;//Replay instructions
	
	public AttackData(){
		// Every slot is filled before flushAttackData runs, because flushing calls a method on
		// each slot, and addInstruction later sets fields on the slot without a null check.
		replayInstructions = new ReplayInstruction[MAX_REPLAY_INSTRUCTIONS];
		for(int w = 0; w < MAX_REPLAY_INSTRUCTIONS; ++w){
			replayInstructions[w] = new ReplayInstruction();
		}
		flushAttackData();
	}
	
	//Clears all attack data
	public void flushAttackData(){
		// Flushing leaves weapon slot 0, zero velocity and angle, and an RNG seed of -1.
		setAttack(0, 0.0f, 0.0f, -1l);
		resetIterator();
		setAttackDataState(ATTACK_DATA_STATE.ADS_UNUSED);
		// With size at 0, writeObject sends no instructions for a flushed attack.
		size = 0;
		final int length = replayInstructions.length;
		for(int w = 0; w < length; ++w){
			replayInstructions[w].flushReplayInstruction();
		}
	}
	
	//Set all data for the attack data
	public void setAttack(int weaponSlot,float velocity,float angle,long RNGSeed){
		this.weaponSlot = weaponSlot;
		this.velocity = velocity;
		this.angle = angle;
		this.RNGSeed = RNGSeed;
	}
	
	public void setWeaponSlot(int weaponSlot){
		this.weaponSlot = weaponSlot;
	}
	
	public int getWeaponSlot(){
		return weaponSlot;
	}
	
	public float getVelocity(){
		return velocity;
	}
	
	public float getAngle(){
		return angle;
	}
	
	public long getRNGSeed(){
		return RNGSeed;
	}
	
	//Sets all data for a particular instruction
	public void addInstruction(INSTRUCTION_TYPE instructionType,float timeStamp,int collideableID,int projectileID){
			// Slots are overwritten in place, so an attack with more than 250 instructions wraps
			// round and overwrites the earliest ones.
			ReplayInstruction temp = replayInstructions[iterator];
			temp.setInstructionType(instructionType);
			temp.setTimeStamp(timeStamp);
			temp.setCollideableID(collideableID);
			temp.setProjectileID(projectileID);
			iterate();
			if(instructionType == INSTRUCTION_TYPE.IT_COMPLETE){
				// The iterator already points one past the complete instruction, so it equals the
				// count: a complete instruction in slot 4 leaves the iterator at 5 and size 5. If
				// it landed in slot 249, iterate wrapped to 0, so size becomes 250.
				size = (iterator == 0) ? MAX_REPLAY_INSTRUCTIONS : iterator;
				// Rewinding after completion lets getNextInstruction read the recording from the
				// first slot.
				resetIterator();
			}
	}
	
	//Gets the current list of replay instructions
	public ReplayInstruction[] getReplayInstructions(){
		return replayInstructions;
	}
	
	//Adds +1 to iterator to loop it if necessary
	public void iterate(){
		++iterator;
		// Wrapping keeps the iterator within 0..249, so array indexing never goes out of range.
		if(iterator == MAX_REPLAY_INSTRUCTIONS){
			resetIterator();
		}
	}
	
	public int getIterator(){
		return iterator;
	}
	
	//resets the replay instruction list iterator
	public void resetIterator(){
		iterator = 0;
	}
	
	public int getSize(){
		return size;
	}

	public ReplayInstruction getNextInstruction(){
		return replayInstructions[iterator];
	}
	
	public void setAttackDataState(ATTACK_DATA_STATE attackDataState){
		this.attackDataState = attackDataState;
	}
	
	public ATTACK_DATA_STATE getAttackDataState(){
		return attackDataState;
	}
	//---------------------------------------------------------
    // Serialization / Deserialization 
    //---------------------------------------------------------
	
	
    private void writeObject(
    		java.io.ObjectOutputStream out
    ) throws IOException{

    	// readObject reads these values back in exactly this order, so the two methods must change
    	// together.
    	out.writeInt(size);
    	out.writeInt(iterator);
    	out.writeInt(weaponSlot);
    	out.writeFloat(velocity);
    	out.writeFloat(angle);
    	out.writeLong(RNGSeed);
    	out.writeObject(attackDataState);

    	//serialize the used replay instructions
    	int numReplayInstructionsWritten=0;

    	// Only the first size slots are written, so after a wrap only the count fixed by
    	// IT_COMPLETE is kept.
    	for (int i=0;i<size;i++){
    		out.writeObject(replayInstructions[i]);
    		numReplayInstructionsWritten++;
    	}
    }
    

    private void readObject(
    		java.io.ObjectInputStream in
    ) throws IOException, ClassNotFoundException{
    	
      	size = in.readInt();
    	iterator= in.readInt();
    	weaponSlot = in.readInt();
    	velocity = in.readFloat();
    	angle = in.readFloat();
    	RNGSeed = in.readLong();
    	attackDataState = (ATTACK_DATA_STATE) in.readObject();
		// A fresh array is needed here because the constructor does not run during
		// deserialization, so the field would otherwise be null.
		replayInstructions = new ReplayInstruction[AttackData.MAX_REPLAY_INSTRUCTIONS];

    	int numInstructionsRead = 0;
    	try {
    		if(size > 0){
    			for (int i=0;i<size;i++){
    				// If the stream holds fewer instruction objects than size says,
    				// OptionalDataException ends the loop early, and numInstructionsRead marks
    				// where refilling starts.
    				replayInstructions[i] = (ReplayInstruction) in.readObject();
    				numInstructionsRead++;
    			}
    		}
    	} catch (OptionalDataException e) {
    	}
    	
    	//need this to avoid null reference exceptions when attack data is
    	//blindly serialized for the replay
		for(int w = numInstructionsRead; w < AttackData.MAX_REPLAY_INSTRUCTIONS; ++w){
			replayInstructions[w] = new ReplayInstruction();
		}


    }
}
