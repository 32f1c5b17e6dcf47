package com.braretro.dummy;

import java.util.Scanner;

public class octtobin {
    /**
     * Digits of number in the given base, most significant first. 10 in base 2 gives "1010". Zero
     * or negatives give "".
     */
    public static String   binaryConvertion(int number,int base) {
        int[] remainders = new int[50];
        int index=0;
        String binary = "";
        while (number > 0) {
            remainders[index] = number % base;
            number = number / base;
            index++;
        }
        for (int i = index - 1; i >= 0; i--) {
            binary += remainders[i];
        }
        return binary;
    }

    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        System.out.println("Enter input in number");
        String octal = in.nextLine();

        //convert into decimal
        int decimal = Integer.parseInt(octal.trim(),8);
        System.out.println(binaryConvertion(decimal,2));

    }
}
