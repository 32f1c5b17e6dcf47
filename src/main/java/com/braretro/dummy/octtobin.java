package com.braretro.dummy;

import java.util.Scanner;

public class octtobin {
    /**
     * Digits of number in base maxDigit, most significant first. 10 in base 2 gives "1010". Zero
     * or negatives give "".
     */
    public static String   binaryConvertion(int number,int maxDigit) {
        int[] remainders = new int[50];
        int index=0;
        String binary = "";
        while (number > 0) {
            remainders[index] = number % maxDigit;
            number = number / maxDigit;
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
        int b = Integer.parseInt(octal.trim(),8);
        System.out.println(binaryConvertion(b,2));

    }
}
